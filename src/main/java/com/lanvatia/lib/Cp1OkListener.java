package com.lanvatia.lib;

import android.app.Dialog;
import android.view.View;

/** The custom enter dialog's ok button: closes it, logs the click and opens the store page. */
class Cp1OkListener implements View.OnClickListener {
	final AdManager owner;
	final Dialog dialog;
	final AdInfo info;
	final boolean infoCollected;

	Cp1OkListener(AdManager owner, Dialog dialog, AdInfo info, boolean infoCollected) {
		this.owner = owner;
		this.dialog = dialog;
		this.info = info;
		this.infoCollected = infoCollected;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// Logged before openStore, so the click is counted even if the store cannot be opened.
		AppHelper.logEvent(owner.activity, "adcount", (infoCollected ? "enter_dialog_click_"
				: "enterwall_oneapp_click_") + info.packageName);
		AppHelper.openStore(owner.activity, info.packageName);
	}
}
