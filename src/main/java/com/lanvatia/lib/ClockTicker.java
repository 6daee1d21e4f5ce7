package com.lanvatia.lib;

import android.graphics.Typeface;

/**
 * The AM/PM part of DigitalClock: shown only in 12-hour mode, with the marker for the hour shown.
 */
final class ClockTicker {
	private final AmPmLabel label;

	ClockTicker(DigitalClock clock, Typeface typeface) {
		label = new AmPmLabel(clock, typeface);
	}

	final void setTwelveHourMode(boolean twelveHour) {
		// Only shows or hides the label; setAm sets its text on its own.
		label.setVisible(twelveHour);
	}

	final void setAm(boolean am) {
		label.setAmPmText(am);
	}

	/**
	 * Rereads the locale's AM/PM strings, so a locale change shows on the next setAm.
	 */
	final void refresh() {
		label.refreshAmPmStrings();
	}
}
