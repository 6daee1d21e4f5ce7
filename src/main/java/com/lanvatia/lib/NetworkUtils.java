/*
 * Holds two static helpers: one checks for a connected active network, the other asks the
 * online-config service to update its parameters.
 */
package com.lanvatia.lib;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkUtils {

	static boolean isOnline(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network gives null info and so false; a network that is present but not yet
		// connected is false too.
		return info != null && info.isConnected();
	}

	/** Asks the online-config service for the parameters again. */
	static void refresh(Activity activity) {
		com.umeng.onlineconfig.OnlineConfigAgent.getInstance().updateOnlineConfig(activity);
	}
}
