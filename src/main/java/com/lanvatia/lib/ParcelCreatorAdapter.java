/*
 * Adapts a ParcelDelegate to Parcelable.Creator by forwarding both calls; createFromParcel passes
 * null as the delegate's second argument.
 */
package com.lanvatia.lib;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreatorAdapter implements Parcelable.Creator {
    final ParcelDelegate delegate;

    public ParcelCreatorAdapter(ParcelDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return delegate.createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return delegate.newArray(i);
    }
}
