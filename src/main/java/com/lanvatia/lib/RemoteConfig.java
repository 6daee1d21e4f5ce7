package com.lanvatia.lib;

import org.json.JSONObject;

/**
 * The online config that the collector last answered with; absent values give the defaults.
 */
public final class RemoteConfig {
	private final JSONObject values;

	RemoteConfig(JSONObject values) {
		this.values = values;
	}

	/** The session mode 0..3 that SessionManager applies. */
	public int getMode() {
		return values.optInt("mode", 0);
	}

	/** Policy type and its value; -1 where unset. */
	public int[] getReportPolicy() {
		// Index 0 holds report_policy, index 1 report_interval.
		return new int[] { values.optInt("report_policy", -1), values.optInt("report_interval", -1) };
	}

	public boolean isDebugEnabled() {
		return values.optBoolean("debug", false);
	}

	public boolean hasInterval() {
		// Tells an interval set in the config apart from getInterval's default.
		return values.has("interval");
	}

	public int getInterval(int defaultValue) {
		return values.optInt("interval", defaultValue);
	}

	/** 15 days unless set. */
	public long getRefreshInterval() {
		// 1296000000 ms = 15 × 24 × 3600 × 1000.
		return values.optLong("refresh_interval", 1296000000L);
	}

	/** 0 unless set. */
	public int getTimeout() {
		return values.optInt("timeout", 0);
	}
}
