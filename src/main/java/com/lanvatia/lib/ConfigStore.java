/*
 * Holds one process-wide RemoteConfig built from the JSON stored under "online_config". update
 * replaces it and tells every registered listener, so a listener added later sees only later
 * updates.
 */
package com.lanvatia.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the online config in the SDK's preference file and tells its listeners of each change.
 */
public final class ConfigStore {
	private static ConfigStore instance;
	private final SharedPreferences prefs;
	private final List<SessionListener> listeners = new ArrayList<SessionListener>();
	private RemoteConfig config;

	private ConfigStore(Context context) {
		prefs = context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
		JSONObject values;
		try {
			// A missing key gives "{}" and unparsable text falls back to an empty object, so
			// config is set even on first run.
			values = new JSONObject(prefs.getString("online_config", "{}"));
		} catch (JSONException e) {
			values = new JSONObject();
		}
		config = new RemoteConfig(values);
	}

	public static synchronized ConfigStore getInstance(Context context) {
		if (instance == null) {
			// Only the application context is kept, so the singleton does not hold on to an
			// activity.
			instance = new ConfigStore(context.getApplicationContext());
		}
		return instance;
	}

	public RemoteConfig getConfig() {
		return config;
	}

	public synchronized void addListener(SessionListener listener) {
		// Registering the same listener twice keeps one entry, so it is told once per update.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** Stores a non-empty config and hands it to every listener. */
	synchronized void update(JSONObject values) {
		if (values.length() == 0) {
			return;
		}
		prefs.edit().putString("online_config", values.toString()).commit();
		config = new RemoteConfig(values);
		for (SessionListener listener : listeners) {
			listener.applyConfig(config);
		}
	}
}
