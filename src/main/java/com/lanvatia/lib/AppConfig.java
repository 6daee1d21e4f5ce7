package com.lanvatia.lib;

/**
 * Build-wide settings. PUBLIC_KEY and DEBUG are constants: the release key check in AdManager
 * reads them, and no key is set here.
 */
public final class AppConfig {
	public static final String PUBLIC_KEY = "CHANGE_ME";
	public static final boolean DEBUG = false;
	/** Set by the main activity; true turns the app's ads off (see AppHelper.isAdEnabled). */
	public static boolean debug = false;
	public static String prefix = "";
	/**
	 * The rate dialog's title and the query of the exit wall's store search.
	 */
	public static String appName = "";
	public static boolean reportCrashes = true;
}
