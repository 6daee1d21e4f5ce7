package com.lanvatia.lib;

import com.google.android.gms.ads.AdListener;

/** The exit interstitial: closing it leaves the app. */
final class ExitAdListener extends AdListener {
	final AdManager owner;
	final boolean backHome;

	ExitAdListener(AdManager owner, boolean backHome) {
		this.owner = owner;
		this.backHome = backHome;
	}

	@Override
	public final void onAdClosed() {
		// Exits only on close; backHome goes to exitApp unchanged.
		owner.exitApp(backHome);
	}
}
