package com.google.android.gms.analytics;

/**
 * Stand-in for the Google Analytics parameter names (obfuscated name kept): the hit
 * parameters of a custom metric and a custom dimension by index.
 */
public final class wpxWOpd {

	public static String FcUauGy(int index) {
		return "cm" + index;
	}

	public static String TTHExJY(int index) {
		return "cd" + index;
	}
}
