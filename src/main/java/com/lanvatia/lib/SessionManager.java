/*
 * Singleton holding a mode from 0 to 3 that sets a session duration and decides how outgoing JSON
 * payloads are trimmed. The mode is read from ConfigStore on the first getInstance and later
 * replaced by applyConfig as a SessionListener. Mode 0 disables it; modes 1 to 3 map to 4, 8 and
 * 24 hours, and in applyMode strip error and event keys, flush EventReporter and reset
 * LockController.
 */
package com.lanvatia.lib;

import android.content.Context;

import org.json.JSONObject;

public final class SessionManager implements SessionListener {

    /**
     * The mode is read from ConfigStore only on first creation; later changes arrive through
     * applyConfig.
     */
    public static synchronized SessionManager getInstance(Context context) {

        if (instance == null) {

            instance = new SessionManager();

            ConfigStore configstore = ConfigStore.getInstance(context);

            int c = configstore.getConfig().getMode();
            instance.setMode(c);
        }

        return instance;
    }

    private void setMode(int m) {
        // Values outside 0 to 3 keep the previous mode: with mode 2, setMode(5) leaves 2.
        if (m >= 0 && m <= 3) mode = m;
    }

    public final boolean isEnabled() {

        return mode != 0;
    }

    public final long getSessionDurationMillis() {

        int c = mode;

        long l = 0;

        // 14400000 ms is 4 hours, 28800000 is 8 hours and 86400000 is 24 hours; mode 0 falls
        // through and returns 0.
        switch (c) {
            case 1:
                l = 14400000L;
                break;
            case 2:
                l = 28800000L;
                break;
            case 3:
                l = 86400000L;
                break;
        }

        return l;
    }

    @Override
    public final void applyConfig(RemoteConfig config) {

        setMode(config.getMode());
    }

    /**
     * Edits the given object in place; in mode 0 it changes nothing.
     */
    public final void applyMode(
            JSONObject object,
            Context context) {

        int c = mode;

        // Mode 1 keeps "sessions" and removes only the error, ekv, gkv and cc entries.
        if (c == 1) {

            object.remove("error");
            object.remove("ekv");
            object.remove("gkv");
            object.remove("cc");

            EventReporter.getInstance(context).flush(false, true);

            LockController controller = LockController.getInstance(context);
            new ResultCallback();
            controller.reset();
        } else if (c == 2) {

            // Mode 2 replaces any sessions with a single one-minute session; if that put fails,
            // the key stays removed.
            object.remove("sessions");

            try {
                object.put("sessions", newOneMinuteSession());
            } catch (Exception e) {
            }

            object.remove("error");
            object.remove("ekv");
            object.remove("gkv");
            object.remove("cc");

            EventReporter.getInstance(context).flush(false, true);

            LockController controller = LockController.getInstance(context);
            new ResultCallback();
            controller.reset();
        } else if (c == 3) {

            // Mode 3 removes sessions along with the other keys.
            object.remove("sessions");
            object.remove("error");
            object.remove("ekv");
            object.remove("gkv");
            object.remove("cc");

            EventReporter.getInstance(context).flush(false, true);

            LockController controller = LockController.getInstance(context);
            new ResultCallback();
            controller.reset();
        }
    }

    /**
     * Builds a session starting now and ending 60000 ms later: a start of 1000 gives end 61000 and
     * duration 60000. On failure it returns whatever was filled so far.
     */
    private static JSONObject newOneMinuteSession() {

        JSONObject jsonobject = new JSONObject();

        try {

            long l = System.currentTimeMillis();

            jsonobject.put("id", IdGenerator.generate());

            jsonobject.put("start_time", l);

            long l1 = l + 60000L;

            jsonobject.put("end_time", l1);

            long l2 = 60000L;
            jsonobject.put("duration", l2);
        } catch (Throwable throwable) {

            return jsonobject;

        }

        return jsonobject;

    }

    private static SessionManager instance = null;
    private int mode = 0;
    private final long timeoutMillis = 60000L;

    private SessionManager() {

    }
}
