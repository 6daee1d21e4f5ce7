package com.lanvatia.lib;

import com.google.android.gms.ads.AdListener;

/** The begin interstitial: once it loads, a show that was asked for earlier runs (message 8). */
final class InterstitialListener extends AdListener {
	/**
	 * Owns the pending flag and the handler that shows the ad.
	 */
	final AdManager owner;

	InterstitialListener(AdManager owner) {
		this.owner = owner;
	}

	/**
	 * A load with no pending show does nothing; the ad stays loaded until asked for.
	 */
	@Override
	public final void onAdLoaded() {
		if (owner.adPending) {
			owner.getHandler().sendEmptyMessage(8);
		}
	}
}
