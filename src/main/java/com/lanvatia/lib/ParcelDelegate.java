package com.lanvatia.lib;

import android.os.Parcel;

/**
 * Creates objects from a parcel with a class loader, for ParcelCreatorAdapter.
 */
interface ParcelDelegate {

	/**
	 * The loader is passed through for nested parcelables.
	 */
	Object createFromParcel(Parcel parcel, ClassLoader loader);

	Object[] newArray(int size);
}
