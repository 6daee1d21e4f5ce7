package com.google.android.gms.internal;

import android.os.IInterface;

/**
 * Stand-in for the Play services binder interface that the rewarded video ad creator
 * takes.
 */
public interface IAdapterCreator extends IInterface {
}
