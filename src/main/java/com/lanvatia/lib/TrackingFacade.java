/*
 * Static entry points that forward lifecycle and event calls to one shared EventTracker. Some
 * arguments are checked first, and a failed check is logged instead of forwarded.
 */
package com.lanvatia.lib;

import android.content.Context;
import android.text.TextUtils;

public final class TrackingFacade {
    private static final EventTracker tracker = new EventTracker();

    public static void onResume(Context context) {
        if (context != null) {
            tracker.onResume(context);
        } else {
            // onResume logs and drops a null context; onPause forwards without this check.
            SdkLog.error("unexpected null context in onResume");
        }
    }

    public static void disableLogging() {
        SdkLog.enabled = false;
    }

    public static void onPause(Context context) {
        tracker.onPause(context);
    }

    public static void trackEvent(Context context, String eventType) {
        tracker.trackEvent(context, eventType, null);
    }

    public static void trackEventLabeled(Context context, String eventType, String label) {
        // An event with a null or empty label is logged and dropped entirely, not sent unlabeled.
        if (TextUtils.isEmpty(label)) {
            SdkLog.warn("label is null or empty");
        } else {
            tracker.trackEvent(context, eventType, label);
        }
    }
}
