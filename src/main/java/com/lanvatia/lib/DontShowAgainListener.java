/*
 * Handles the dialog's don't-show-again button. It closes the shared dialog, stores the
 * dontshowagain flag as true, marks the activity done through AppHelper and then finishes the
 * activity.
 */
package com.lanvatia.lib;

import android.app.Activity;
import android.content.DialogInterface;

final class DontShowAgainListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	DontShowAgainListener(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int which) {
		AppHelper.dialog.dismiss();
		AppHelper.putBoolean(this.activity, "dontshowagain", true);
		AppHelper.markDone(this.activity);
		this.activity.finish();
	}
}
