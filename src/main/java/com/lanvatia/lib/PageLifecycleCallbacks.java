/*
 * Forwards two activity lifecycle events to a PageTracker2 and ignores the rest. Each resume
 * starts timing the resumed activity, and each pause flushes the duration gathered since that
 * start, so one start is paired with one flush as the platform pauses one activity before resuming
 * the next.
 */
package com.lanvatia.lib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Starts a page's clock when its activity resumes and writes the pending record when it pauses.
 */
final class PageLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
	private final PageTracker2 tracker;

	PageLifecycleCallbacks(PageTracker2 tracker) {
		this.tracker = tracker;
	}

	public void onActivityResumed(Activity activity) {
		tracker.recordPageStart(activity);
	}

	public void onActivityPaused(Activity activity) {
		tracker.flushPageDuration();
	}

	/**
	 * Creation, start, stop, state saving and destruction do nothing here; only resume and pause
	 * drive the tracker.
	 */
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	public void onActivityStarted(Activity activity) {
	}

	public void onActivityStopped(Activity activity) {
	}

	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	public void onActivityDestroyed(Activity activity) {
	}
}
