/*
 * Dismisses the dialog it was built for, then logs an "adcount" event whose label depends on
 * infoCollected and ends with the promoted app's package name.
 */
package com.lanvatia.lib;

import android.app.Dialog;
import android.view.View;

/** The custom enter dialog's close button: closes it and logs the close. */
class Cp1CloseListener implements View.OnClickListener {
	final AdManager owner;
	final Dialog dialog;
	final boolean infoCollected;
	final AdInfo info;

	Cp1CloseListener(AdManager owner, Dialog dialog, boolean infoCollected, AdInfo info) {
		this.owner = owner;
		this.dialog = dialog;
		this.infoCollected = infoCollected;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// For example, infoCollected false and the package "x" give the label
		// "enterwall_oneapp_close_x".
		AppHelper.logEvent(owner.activity, "adcount", (infoCollected ? "enter_dialog_close_"
				: "enterwall_oneapp_close_") + info.packageName);
	}
}
