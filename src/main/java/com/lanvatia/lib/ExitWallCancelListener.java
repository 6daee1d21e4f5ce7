package com.lanvatia.lib;

import android.content.DialogInterface;

/** The exit wall's cancel button: stays in the app, so the queued exit interstitial (9) is dropped. */
final class ExitWallCancelListener implements DialogInterface.OnClickListener {
	final AdManager owner;

	ExitWallCancelListener(AdManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Removes every pending message 9, so the exit interstitial cannot show after staying.
		owner.getHandler().removeMessages(9);
	}
}
