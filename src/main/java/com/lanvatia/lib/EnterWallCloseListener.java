package com.lanvatia.lib;

import android.content.DialogInterface;

/** The enter wall's close button: logs the close. */
final class EnterWallCloseListener implements DialogInterface.OnClickListener {
	final AdManager owner;

	EnterWallCloseListener(AdManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only logs; an alert dialog closes on its own after a button click.
		AppHelper.logEvent(owner.activity, "adcount", "enterwall_close");
	}
}
