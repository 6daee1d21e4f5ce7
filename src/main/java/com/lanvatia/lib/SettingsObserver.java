package com.lanvatia.lib;

import android.database.ContentObserver;

/**
 * Redraws DigitalClock when a system setting changes, such as the 12/24-hour choice.
 */
final class SettingsObserver extends ContentObserver {
	final DigitalClock clock;

	SettingsObserver(DigitalClock clock) {
		// Changes are delivered on the clock's handler.
		super(clock.handler);
		this.clock = clock;
	}

	@Override
	public final void onChange(boolean selfChange) {
		clock.updateTime();
	}
}
