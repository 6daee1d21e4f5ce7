package com.lanvatia.lib;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

/**
 * Passes the signal strengths that OperatorProvider listens for on to its listener.
 */
final class PhoneStateMonitorListener extends PhoneStateListener {
	final OperatorProvider provider;

	PhoneStateMonitorListener(OperatorProvider provider) {
		this.provider = provider;
	}

	@Override
	public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
		// Read on each update, so a listener set later is used; without one the update is dropped.
		if (provider.listener != null) {
			provider.listener.onSignalStrengthsChanged(signalStrength);
		}
	}
}
