package com.google.android.gms.ads;

/** Stand-in for the ad SDK's AdSize: a banner size in dp, under the field name the app uses. */
public final class AdSize {
	public static final AdSize waMKjtV = new AdSize(320, 50);
	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
