/*
 * Parcelable creator that rebuilds PatternLockView.SavedState from a Parcel and allocates typed
 * arrays of it.
 */
package com.lanvatia.lib;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator
    implements Parcelable.Creator
{

  SavedStateCreator()
  {
  }

  @Override
  public final Object createFromParcel(Parcel in)
  {
      return new com.lanvatia.lib.PatternLockView.SavedState(in, (byte)0);

  }

  @Override
  public final Object[] newArray(int size)
  {
      // The array's runtime type is SavedState[], not Object[].
      return new com.lanvatia.lib.PatternLockView.SavedState[size];
  }
}
