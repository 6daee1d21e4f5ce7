package com.google.android.gms.internal;

import android.os.IInterface;

/**
 * Stand-in for the Play services binder interface (obfuscated name kept) that the rewarded
 * video ad creator takes.
 */
public interface FpVZzrr extends IInterface {
}
