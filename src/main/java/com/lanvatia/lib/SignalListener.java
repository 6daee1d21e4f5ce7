package com.lanvatia.lib;

/**
 * Hears WifiStateMonitor when the Wi-Fi connection or its signal changes.
 */
public interface SignalListener {
	/**
	 * No argument: the change is only signalled.
	 */
	void onNetworkChanged();
}
