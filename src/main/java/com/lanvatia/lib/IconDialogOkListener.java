package com.lanvatia.lib;

import android.content.DialogInterface;

/** The enter icon dialog's ok button: logs the click and opens the app's store page. */
final class IconDialogOkListener implements DialogInterface.OnClickListener {
	/**
	 * Supplies the activity for logging and for opening the store.
	 */
	final AdManager owner;
	final AdInfo info;
	/**
	 * Picks the prefix: "enter_dialog_click_" when set, "enterwall_oneapp_click_" otherwise.
	 */
	final boolean infoCollected;

	IconDialogOkListener(AdManager owner, AdInfo info, boolean infoCollected) {
		this.owner = owner;
		this.info = info;
		this.infoCollected = infoCollected;
	}

	/**
	 * Logs before opening the store, so the click is counted even if opening leaves the activity.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppHelper.logEvent(owner.activity, "adcount", (infoCollected ? "enter_dialog_click_"
				: "enterwall_oneapp_click_") + info.packageName);
		AppHelper.openStore(owner.activity, info.packageName);
	}
}
