package com.umeng.onlineconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the Umeng online-config service. It knows only the parameters that a test or a run
 * gives it with setParams; an update hands them to the listener, and none are built in.
 */
public class OnlineConfigAgent {
	private static final OnlineConfigAgent instance = new OnlineConfigAgent();
	private final Map<String, String> params = new HashMap<String, String>();
	private OnlineConfigListener listener;

	public static OnlineConfigAgent getInstance() {
		return instance;
	}

	/** Replaces the service's parameters. */
	public void setParams(Map<String, String> newParams) {
		params.clear();
		params.putAll(newParams);
	}

	/** The value of key, or "" when the service has none. */
	public String getConfigParams(Context context, String key) {
		String value = params.get(key);
		return value == null ? "" : value;
	}

	public void setOnlineConfigListener(OnlineConfigListener listener) {
		this.listener = listener;
	}

	/** Hands the parameters to the listener; with none given there is no update to report. */
	public void updateOnlineConfig(Context context) {
		if (listener != null && !params.isEmpty()) {
			listener.onDataReceived(new JSONObject(params));
		}
	}
}
