package com.lanvatia.lib;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the lock pattern in the default preferences under key_pattern; saving one turns the
 * pattern lock on.
 */
public class PatternSaver {
	/**
	 * Static and set only by the constructor, so save and loadPattern need a PatternSaver built
	 * first.
	 */
	private static Context context;

	public PatternSaver(Context context) {
		PatternSaver.context = context.getApplicationContext();
	}

	public static void save(String pattern) {
		// The pattern and the switch are written in one commit.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("key_pattern", pattern)
				.putBoolean("key_enable_pattern", true)
				.commit();
	}

	/** The saved pattern, or null when none is saved. */
	public static String loadPattern() {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("key_pattern", null);
	}
}
