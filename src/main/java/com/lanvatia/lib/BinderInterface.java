package com.lanvatia.lib;

import android.os.IInterface;

/**
 * A binder-backed callback that can be written into a parcel.
 */
interface BinderInterface extends IInterface {
}
