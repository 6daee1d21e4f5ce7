package com.lanvatia.lib;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the records by type until a flush, also in the SDK's preference file, so that a new process
 * starts with them; a flush that uploads shapes the payload by SessionManager's mode, deflates it
 * and queues it on LockController for the collector.
 */
public final class EventReporter {
	private static EventReporter instance;
	/**
	 * Static so send works before any instance exists; the constructor replaces it with the stored
	 * copy.
	 */
	private static JSONObject kept = new JSONObject();
	private final Context context;
	private final SharedPreferences prefs;

	private EventReporter(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
		try {
			// A damaged stored copy leaves kept as it was.
			kept = new JSONObject(prefs.getString("kept", "{}"));
		} catch (JSONException e) {
		}
	}

	/** Writes what is kept at once, so that a crash's record is stored before the crash goes on. */
	private static void store() {
		// Before getInstance nothing is written, and records stay in memory only.
		if (instance != null) {
			instance.prefs.edit().putString("kept", kept.toString()).commit();
		}
	}

	/** The first call also lets SessionManager follow the online config. */
	public static synchronized EventReporter getInstance(Context context) {
		if (instance == null) {
			instance = new EventReporter(context.getApplicationContext());
			ConfigStore.getInstance(context).addListener(SessionManager.getInstance(context));
		}
		return instance;
	}

	public static synchronized void send(String id, JSONObject record, EventType type) {
		try {
			record.put("id", id);
			JSONArray list = kept.optJSONArray(type.key);
			if (list == null) {
				list = new JSONArray();
				kept.put(type.key, list);
			}
			list.put(record);
			store();
		} catch (JSONException e) {
		}
	}

	/** Does nothing when nothing is kept; drop empties the store, upload sends the payload. */
	public void flush(boolean upload, boolean drop) {
		JSONObject body;
		synchronized (EventReporter.class) {
			if (kept.length() == 0) {
				return;
			}
			// Without drop the same object stays kept, so the next flush sends these records
			// again.
			body = kept;
			if (drop) {
				kept = new JSONObject();
				store();
			}
		}
		if (!upload) {
			return;
		}
		// Runs outside the lock, so the upload does not block send.
		SessionManager.getInstance(context).applyMode(body, context);
		try {
			JSONObject payload = new JSONObject();
			payload.put("package", context.getPackageName());
			payload.put("body", body);
			// Any failure is only logged; with drop the records are already gone from the store.
			LockController.getInstance(context).send(DeflateUtil.deflate(payload.toString().getBytes("UTF-8")));
		} catch (Exception e) {
			SdkLog.error("report not sent: " + e);
		}
	}
}
