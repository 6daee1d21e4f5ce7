/*
 * Keeps one lazily created monitor per process. register adds a receiver for Wi-Fi signal-strength
 * and network-state broadcasts and unregister removes it, each guarded by the registered flag so
 * repeated calls do nothing. Every matching broadcast goes to the current listener, if one is set,
 * without the intent being looked at.
 */
package com.lanvatia.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

/**
 * Process-wide singleton that tells its listener when the Wi-Fi connection or signal changes.
 */
public final class WifiStateMonitor {
	private static WifiStateMonitor instance;
	private boolean registered = false;
	SignalListener listener;
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (listener != null) {
				listener.onNetworkChanged();
			}
		}
	};

	/**
	 * Synchronized so two threads cannot each create an instance.
	 */
	public static synchronized WifiStateMonitor getInstance() {
		if (instance == null) {
			instance = new WifiStateMonitor();
		}
		return instance;
	}

	public final void register(Context context) {
		if (!this.registered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
			filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
			context.registerReceiver(this.receiver, filter);
			this.registered = true;
		}
	}

	public final void unregister(Context context) {
		if (this.registered) {
			context.unregisterReceiver(this.receiver);
			this.registered = false;
		}
	}

	public final void setListener(SignalListener listener) {
		this.listener = listener;
	}
}
