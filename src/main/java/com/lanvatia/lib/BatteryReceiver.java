/*
 * Copies each battery broadcast into the shared BatteryMonitor fields, then reports the status and
 * a percent to whatever listener the monitor holds at that moment.
 */
package com.lanvatia.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Stores each battery broadcast in its BatteryMonitor and passes the percent on to the listener.
 */
final class BatteryReceiver extends BroadcastReceiver {
	final BatteryMonitor monitor;

	BatteryReceiver(BatteryMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		monitor.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		monitor.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		monitor.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		if (monitor.listener != null) {
			// Multiplying before dividing keeps the integer percent from truncating to zero: level
			// 3 and scale 4 give 300 / 4 = 75.
			monitor.listener.onBatteryChanged(monitor.status, monitor.level * 100 / monitor.scale);
		}
	}
}
