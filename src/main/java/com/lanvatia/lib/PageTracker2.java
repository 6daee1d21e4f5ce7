/*
 * Measures how long the current page, named by package plus activity local class name, stays in
 * front. recordPageStart stores a start time keyed by that name, flushPageDuration turns it into
 * one pending {page_name, duration} JSON object, and sendPendingStats sends that object as an
 * AUTOPAGE event and clears it. PageLifecycleCallbacks, registered on the Application, receives
 * this tracker; dispose flushes and unregisters it.
 */
package com.lanvatia.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PageTracker2 {
	private static JSONObject pendingStats = new JSONObject();
	/**
	 * Static and shared by all instances; the constructor records a start only when no page has
	 * been named yet.
	 */
	public static String currentPage = null;
	private final Map pageStartTimes = new HashMap();
	private Application application = null;

	public PageTracker2(Activity activity) {
		if (activity != null) {
			application = activity.getApplication();
			application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
			if (currentPage == null) {
				recordPageStart(activity);
			}
		}
	}

	/**
	 * Field initializers run before the constructor body, so this object already exists when the
	 * constructor registers it.
	 */
	Application.ActivityLifecycleCallbacks lifecycleCallbacks = new PageLifecycleCallbacks(this);

	public final void dispose() {
		flushPageDuration();
		if (application != null) {
			application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
		}
	}

	final void flushPageDuration() {
		try {
			long l = 0;
			synchronized (pageStartTimes) {
				String currentPage = PageTracker2.currentPage;
				// With no stored start time the duration stays 0, yet a record is still written.
				if (pageStartTimes.containsKey(currentPage)) {
					l = System.currentTimeMillis();
					currentPage = PageTracker2.currentPage;
					long pageStartTime = (long) pageStartTimes.get(currentPage);
					l -= pageStartTime;
					currentPage = PageTracker2.currentPage;
					pageStartTimes.remove(currentPage);
				}
			}
			synchronized (pendingStats) {
				try {
					// Each flush replaces pendingStats, so a record not yet sent is dropped.
					pendingStats = new JSONObject();
					String str = PageTracker2.currentPage;
					pendingStats.put("page_name", str);
					pendingStats.put("duration", l);
				} catch (Throwable ignored) {
				}
			}
		} catch (Throwable throwable) {
			return;
		}
	}

	void recordPageStart(Activity activity) {
		currentPage = activity.getPackageName() + "." + activity.getLocalClassName();
		synchronized (pageStartTimes) {
			String currentPage = PageTracker2.currentPage;
			long l = System.currentTimeMillis();
			pageStartTimes.put(currentPage, l);
		}
	}

	public static void sendPendingStats(Context context) {
		try {
			synchronized (pendingStats) {
				int i = pendingStats.length();
				// An empty object means nothing is pending; after sending, a fresh empty object
				// replaces it so the same record is not sent twice.
				if (i > 0) {
					EventReporter.getInstance(context);
					String s = IdGenerator.generate();
					JSONObject jsonObject = pendingStats;
					EventType eventType = EventType.AUTOPAGE;
					EventReporter.send(s, jsonObject, eventType);
					pendingStats = new JSONObject();
				}
			}
		} catch (Throwable throwable) {
			return;
		}
	}
}
