/*
 * Singleton that decides whether a refresh is due, but only while no session is running. It
 * compares the time since the session's last time with two limits. Past refreshThreshold it
 * fetches a remote time using the configured timeout. Past the fixed minimum interval it only
 * clears the remote time. applyConfig sets the threshold and timeout from a RemoteConfig;
 * getInstance runs it once at creation.
 */
package com.lanvatia.lib;

import android.content.Context;

public final class TimedRefresher implements SessionListener {
    private static TimedRefresher instance = null;
    private final long maxInterval;
    private final long minInterval;
    private final int maxTimeout;
    private final int defaultTimeout;
    private long remoteTime;
    private long lastElapsed;
    private Session session;
    private Context context;
    private SettingsStore store;
    private long refreshThreshold;
    private int timeout;

    private TimedRefresher(Context context, Session session) {
        // Both intervals are in milliseconds, since they are compared with currentTimeMillis
        // differences: 1296000000 is 15 days and 129600000 is 1.5 days.
        this.maxInterval = 1296000000;
        this.minInterval = 129600000;
        this.maxTimeout = 30000 * 60;
        this.defaultTimeout = 10000;
        // Until applyConfig runs, the threshold is the 15-day maximum.
        this.refreshThreshold = this.maxInterval;
        this.timeout = this.defaultTimeout;
        this.remoteTime = 0;
        this.lastElapsed = 0;
        this.context = context;
        this.store = SettingsStore.from(context);
        this.session = session;
    }

    /**
     * Synchronized so only one instance is ever made; the context and session of the first call
     * are kept and later arguments are ignored.
     */
    public synchronized static TimedRefresher getInstance(Context context, Session session) {
        if (instance == null) {
            instance = new TimedRefresher(context, session);
            instance.applyConfig(ConfigStore.getInstance(context).getConfig());
        }
        return instance;
    }

    public final long getRemoteTime() {
        return this.remoteTime;
    }

    @Override
    public final void applyConfig(RemoteConfig config) {
        this.refreshThreshold = config.getRefreshInterval();
        int configTimeout = config.getTimeout();
        // A zero config timeout falls back to SdkDefaults.timeout if it lies within 1 to 1800000,
        // and to 10000 otherwise. For example, a default of 0 or 2000000 gives 10000, and 5000
        // gives 5000. A non-zero config value is taken as is.
        if (configTimeout == 0) {
            if (SdkDefaults.timeout <= 0 || SdkDefaults.timeout > this.maxTimeout) {
                this.timeout = this.defaultTimeout;
            } else {
                this.timeout = SdkDefaults.timeout;
            }
        } else {
            this.timeout = configTimeout;
        }
    }

    public final boolean refreshIfDue() {
        boolean refreshed = false;
        // While refresh is disabled in the store or a session is running, nothing changes and
        // false is returned.
        if (!this.store.isRefreshDisabled() && !this.session.isRunning()) {
            long elapsed = System.currentTimeMillis() - this.session.getLastTime();
            // For example, with the 15-day threshold, 20 days elapsed triggers a fetch. 2 days
            // elapsed only resets remoteTime, since 172800000 exceeds minInterval. Under 1.5 days,
            // neither branch runs.
            if (elapsed > this.refreshThreshold) {
                String url = AppInfo.getEndpoint(this.context);
                this.remoteTime = RemoteClock.fetch(this.timeout, url);
                refreshed = true;
                this.lastElapsed = elapsed;
            } else if (elapsed > this.minInterval) {
                this.remoteTime = 0;
                refreshed = true;
                this.lastElapsed = elapsed;
            }
        }
        return refreshed;
    }
}
