package com.lanvatia.lib;

import android.app.Activity;
import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TrackingFacade's worker. The first call installs the crash handler and, given an activity, the
 * page tracker. onPause, called from MainEnterActivity.onPause, ends the session.
 */
public final class EventTracker implements CrashCallback {
	private Context context;
	private PageTracker2 pageTracker;
	private ReportController reports;

	public EventTracker() {
	}

	private void start(Context c) {
		// Only the first call sets these up; later calls keep the first application context.
		if (context == null) {
			context = c.getApplicationContext();
			new CrashHandler().setCallback(this);
			reports = new ReportController(context);
		}
		// A context that is not an activity starts no page tracker; a later activity call still
		// creates it.
		if (pageTracker == null && c instanceof Activity) {
			pageTracker = new PageTracker2((Activity) c);
		}
	}

	public void onPause(Context c) {
		start(c);
		Session.getInstance(c).pause(c);
	}

	/**
	 * Hands over the last page's record, sends what is kept when the report policy says so, then
	 * starts or continues the session.
	 */
	public void onResume(Context c) {
		start(c);
		PageTracker2.sendPendingStats(c);
		reports.sendIfDue(true);
		Session.getInstance(c).resume();
	}

	public void trackEvent(Context c, String eventId, String label) {
		long now = System.currentTimeMillis();
		// An event counts as activity for the session.
		Session.getInstance(c).lastActive = now;
		JSONObject record = new JSONObject();
		try {
			record.put("event_id", eventId);
			record.put("label", label);
			record.put("ts", now);
		} catch (JSONException e) {
		}
		// Makes sure an instance exists, so send also writes the record to preferences.
		EventReporter.getInstance(c);
		EventReporter.send(IdGenerator.generate(), record, EventType.EVENT);
	}

	/** Keeps the crash's stack trace, if given; the next report carries it with the rest. */
	public void report(Throwable crash) {
		if (crash != null) {
			StringWriter trace = new StringWriter();
			crash.printStackTrace(new PrintWriter(trace));
			JSONObject record = new JSONObject();
			try {
				record.put("context", trace.toString());
				record.put("ts", System.currentTimeMillis());
			} catch (JSONException e) {
			}
			// The instance must exist so that store writes the crash before it goes on.
			EventReporter.getInstance(context);
			EventReporter.send(IdGenerator.generate(), record, EventType.ERROR);
		}
	}
}
