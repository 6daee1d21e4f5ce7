package com.lanvatia.lib;

/**
 * Takes the crash that CrashHandler caught, or null when crash reporting is off.
 */
public interface CrashCallback {
	/**
	 * crash may be null, so implementations check it before use.
	 */
	void report(Throwable crash);
}
