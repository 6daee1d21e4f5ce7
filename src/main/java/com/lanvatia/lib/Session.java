package com.lanvatia.lib;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's visit: it runs from a resume to the next pause; the end of the last one is kept across
 * runs.
 */
public final class Session {
	private static Session instance;
	private final SharedPreferences prefs;
	public long startTime;
	public long lastActive;
	private boolean running;

	private Session(Context context) {
		prefs = context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
	}

	public static synchronized Session getInstance(Context context) {
		if (instance == null) {
			// The application context is kept so the singleton holds no activity.
			instance = new Session(context.getApplicationContext());
		}
		return instance;
	}

	public boolean isRunning() {
		return running;
	}

	/** When the last session ended, 0 when none has. */
	public long getLastTime() {
		return prefs.getLong("session_end", 0);
	}

	synchronized void resume() {
		lastActive = System.currentTimeMillis();
		// A resume while running keeps the start time and only moves lastActive.
		if (!running) {
			running = true;
			startTime = lastActive;
		}
	}

	/** Ends a running session and hands its record to EventReporter. */
	synchronized void pause(Context context) {
		if (!running) {
			return;
		}
		running = false;
		lastActive = System.currentTimeMillis();
		// commit stores the end before the record goes out, so getLastTime gives it at once.
		prefs.edit().putLong("session_end", lastActive).commit();
		JSONObject record = new JSONObject();
		try {
			record.put("start_time", startTime);
			record.put("end_time", lastActive);
			// In ms, e.g. start 1000 and end 61000 give 60000.
			record.put("duration", lastActive - startTime);
		} catch (JSONException e) {
		}
		EventReporter.getInstance(context);
		EventReporter.send(IdGenerator.generate(), record, EventType.SESSION);
	}
}
