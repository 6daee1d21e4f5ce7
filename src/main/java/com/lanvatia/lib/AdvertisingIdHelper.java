package com.lanvatia.lib;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdvertisingIdHelper {
	/** The advertising id from Google Play services, or null when it gives none. */
	public static String getAdvertisingId(Context context) {
		// Any failure, including a call on the main thread, which the library rejects, gives null.
		try {
			return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
		} catch (Exception e) {
			return null;
		}
	}
}
