package com.lanvatia.lib;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the records by type until a flush; a flush that uploads shapes the payload by
 * SessionManager's mode, deflates it and queues it on LockController for the collector.
 */
public final class EventReporter {
	private static EventReporter instance;
	private static JSONObject kept = new JSONObject();
	private final Context context;

	private EventReporter(Context context) {
		this.context = context;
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
			body = kept;
			if (drop) {
				kept = new JSONObject();
			}
		}
		if (!upload) {
			return;
		}
		SessionManager.getInstance(context).applyMode(body, context);
		try {
			JSONObject payload = new JSONObject();
			payload.put("package", context.getPackageName());
			payload.put("body", body);
			LockController.getInstance(context).send(DeflateUtil.deflate(payload.toString().getBytes("UTF-8")));
		} catch (Exception e) {
			SdkLog.error("report not sent: " + e);
		}
	}
}
