/*
 * Keeps one process-wide monitor, created lazily under a lock by getInstance, that registers a
 * receiver for battery-changed broadcasts and holds a listener. register and unregister take a
 * Context and check the registered flag, so repeated calls to either do nothing.
 */
package com.lanvatia.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class BatteryMonitor {
	private BroadcastReceiver receiver = new BatteryReceiver(this);
	private static BatteryMonitor instance;
	private boolean registered = false;
	/**
	 * These three values start at -1 until a value is stored.
	 */
	int level = -1;
	int scale = -1;
	int status = -1;
	BatteryListener listener;

	public static synchronized BatteryMonitor getInstance() {
		if (instance == null) {
			instance = new BatteryMonitor();
		}
		return instance;
	}

	public final void unregister(Context context) {
		if (this.registered) {
			context.unregisterReceiver(this.receiver);
			this.registered = false;
		}
	}

	public final void register(Context context) {
		if (!this.registered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.BATTERY_CHANGED");
			context.registerReceiver(this.receiver, filter);
			this.registered = true;
		}
	}

	public final void setListener(BatteryListener listener) {
		this.listener = listener;
	}
}
