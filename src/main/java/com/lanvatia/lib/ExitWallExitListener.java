/*
 * Hands the exit wall's exit choice to AdManager.exitApp, passing on the backHome flag that was
 * fixed when the listener was made.
 */
package com.lanvatia.lib;

import android.content.DialogInterface;

/** The exit wall's exit button: leaves the app. */
final class ExitWallExitListener implements DialogInterface.OnClickListener {
	final AdManager owner;
	final boolean backHome;

	ExitWallExitListener(AdManager owner, boolean backHome) {
		this.owner = owner;
		this.backHome = backHome;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.exitApp(backHome);
	}
}
