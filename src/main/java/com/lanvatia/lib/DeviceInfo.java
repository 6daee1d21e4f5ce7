/*
 * Checks only the active network from ConnectivityManager: no active network gives false, and a
 * Wi-Fi must be both the active type and connected.
 */
package com.lanvatia.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class DeviceInfo {
	/** Whether the active network is a connected Wi-Fi. */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
	}
}
