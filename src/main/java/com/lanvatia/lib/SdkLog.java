/*
 * Logs errors and warnings under the Analytics tag; setting enabled to false silences both.
 */
package com.lanvatia.lib;

import android.util.Log;

public final class SdkLog {
	private static final String TAG = "Analytics";
	public static boolean enabled = true;

	public static void error(String message) {
		if (enabled) {
			Log.e(TAG, message);
		}
	}

	public static void warn(String message) {
		if (enabled) {
			Log.w(TAG, message);
		}
	}
}
