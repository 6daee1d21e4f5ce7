package com.lanvatia.lib;

import android.os.Handler;
import android.os.Message;

/**
 * Runs StatusBar's updates on its thread: 100 battery (arg1 status, arg2 level), 101 signal
 * strength (the operator name may have changed), 102 Wi-Fi.
 */
final class StatusHandler extends Handler {
	final StatusBar bar;

	/**
	 * Uses the constructing thread's looper, which must exist.
	 */
	StatusHandler(StatusBar bar) {
		this.bar = bar;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			StatusBar.updateBattery(bar, msg.arg1, msg.arg2);
			break;
		case 101:
			bar.updateOperator();
			break;
		case 102:
			bar.updateWifi();
			// Other message codes are ignored.
			break;
		}
	}
}
