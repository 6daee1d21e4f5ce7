package com.google.android.gms.analytics;

/**
 * Stand-in for the Google Analytics parameter names: the hit
 * parameters of a custom metric and a custom dimension by index.
 */
public final class HitParams {

	public static String customMetric(int index) {
		return "cm" + index;
	}

	public static String customDimension(int index) {
		return "cd" + index;
	}
}
