package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's AdRequest. {@link #fill} says whether the stand-in ad server has an
 * ad to give; it has none unless a test or a run turns it on.
 */
public final class AdRequest {
	public static boolean fill = false;

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
