package com.google.android.gms.common.internal;

/**
 * Stand-in for the Play services argument checks: refuses a null reference and an
 * empty string.
 */
public final class Preconditions {

	/**
	 * Null throws NullPointerException here, while Play services throws IllegalArgumentException.
	 */
	public static void checkNotEmpty(Object reference, Object message) {
		if (reference == null)
			throw new NullPointerException(String.valueOf(message));
		if (reference instanceof CharSequence && ((CharSequence) reference).length() == 0)
			throw new IllegalArgumentException(String.valueOf(message));
	}
}
