package com.google.android.gms.ads;

/** Stand-in for the ad SDK's AdListener: callbacks that the stand-in ads report through. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
