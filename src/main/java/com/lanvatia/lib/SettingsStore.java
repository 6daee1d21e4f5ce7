package com.lanvatia.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The SDK's switches in the app's settings.
 */
public final class SettingsStore {
	private final SharedPreferences prefs;

	private SettingsStore(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public static SettingsStore from(Context context) {
		// A new wrapper per call; all read the same default preferences.
		return new SettingsStore(PreferenceManager.getDefaultSharedPreferences(context));
	}

	/** "refresh_disabled" stops the time refresh. */
	public boolean isRefreshDisabled() {
		// Absent means the refresh runs.
		return prefs.getBoolean("refresh_disabled", false);
	}
}
