/*
 * Logs one adcount event when the dialog's negative button is pressed; the event name is chosen by
 * infoCollected and ends in the app's package name.
 */
package com.lanvatia.lib;

import android.content.DialogInterface;

/** The enter icon dialog's cancel button: logs the close. */
final class IconDialogCancelListener implements DialogInterface.OnClickListener {
	final AdManager owner;
	final boolean infoCollected;
	final AdInfo info;

	IconDialogCancelListener(AdManager owner, boolean infoCollected, AdInfo info) {
		this.owner = owner;
		this.infoCollected = infoCollected;
		this.info = info;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With package p, infoCollected true gives enter_dialog_close_p and false gives
		// enterwall_oneapp_close_p; dialog and which are not used.
		AppHelper.logEvent(owner.activity, "adcount", (infoCollected ? "enter_dialog_close_"
				: "enterwall_oneapp_close_") + info.packageName);
	}
}
