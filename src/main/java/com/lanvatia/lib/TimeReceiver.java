package com.lanvatia.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws DigitalClock on time ticks and on clock, time-zone and locale changes.
 */
final class TimeReceiver extends BroadcastReceiver {
	final DigitalClock clock;

	TimeReceiver(DigitalClock clock) {
		this.clock = clock;
	}

	/**
	 * Every broadcast redraws the clock; the intent's action is never checked, so the registration
	 * filter alone decides which events count.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		clock.updateTime();
	}
}
