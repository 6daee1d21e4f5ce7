package com.lanvatia.lib;

/**
 * SDK-wide values the app may set.
 */
public final class SdkDefaults {
	/** Request timeout in ms; 0 leaves each caller its own default. */
	public static int timeout = 0;
}
