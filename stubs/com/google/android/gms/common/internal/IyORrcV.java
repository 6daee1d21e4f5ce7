package com.google.android.gms.common.internal;

/**
 * Stand-in for the Play services argument checks (obfuscated name kept): refuses a null
 * reference and an empty string.
 */
public final class IyORrcV {

	public static void SdyfpfK(Object reference, Object message) {
		if (reference == null)
			throw new NullPointerException(String.valueOf(message));
		if (reference instanceof CharSequence && ((CharSequence) reference).length() == 0)
			throw new IllegalArgumentException(String.valueOf(message));
	}
}
