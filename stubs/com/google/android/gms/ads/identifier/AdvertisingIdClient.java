// Stands in for Google Play services' advertising-id client. No Play services run here, so it
// answers "unavailable" unless a test gives the device an id through `id`.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {
	/** The device's advertising id; null when the service is unavailable. */
	public static volatile String id;

	/**
	 * Unlike Play services, this allows the main thread.
	 */
	public static Info getAdvertisingIdInfo(Context context) throws IOException {
		String current = id;
		if (current == null) {
			throw new IOException("advertising id service unavailable");
		}
		return new Info(current);
	}

	public static final class Info {
		private final String id;

		Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
