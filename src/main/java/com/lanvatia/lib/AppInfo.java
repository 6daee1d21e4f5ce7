package com.lanvatia.lib;

import android.content.Context;
import android.preference.PreferenceManager;

public final class AppInfo {
	/**
	 * The collector's base URL, ending in "/", from the "collector_endpoint" setting; a collector
	 * on this machine by default.
	 */
	public static String getEndpoint(Context context) {
		// A stored setting replaces the default as it is, with no check of its form.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("collector_endpoint",
				"http://127.0.0.1:8765/");
	}
}
