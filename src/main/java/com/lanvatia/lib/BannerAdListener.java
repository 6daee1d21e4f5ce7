package com.lanvatia.lib;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/** The main screen's banner: its box is shown only while an ad is loaded. */
final class BannerAdListener extends AdListener {
	final MainEnterActivity activity;
	final LinearLayout layout;

	BannerAdListener(MainEnterActivity activity, LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public final void onAdLoaded() {
		// A later successful load shows the box again after a failure.
		layout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		// GONE, not INVISIBLE, so the empty box takes no room; errorCode is not used.
		layout.setVisibility(View.GONE);
	}
}
