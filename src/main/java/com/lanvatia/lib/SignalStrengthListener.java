/*
 * Receives each SignalStrength that PhoneStateMonitorListener forwards from telephony updates.
 */
package com.lanvatia.lib;

import android.telephony.SignalStrength;

/**
 * Hears OperatorProvider's signal-strength updates.
 */
public interface SignalStrengthListener {
	void onSignalStrengthsChanged(SignalStrength signalStrength);
}
