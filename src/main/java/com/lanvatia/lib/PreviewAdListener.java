package com.lanvatia.lib;

import com.google.android.gms.ads.AdListener;

/** After the preview interstitial closes, the button that was pressed does its work. */
final class PreviewAdListener extends AdListener {
	final MainEnterActivity activity;

	PreviewAdListener(MainEnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdClosed() {
		// 1 starts the preview, 2 opens settings; the reset to -1 makes a later close do nothing.
		if (activity.pendingAction == 1) {
			activity.startPreviewService();
		} else if (activity.pendingAction == 2) {
			activity.openSettings();
		}
		activity.pendingAction = -1;
	}
}
