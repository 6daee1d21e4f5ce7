package com.lanvatia.lib;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** The exit wall's more button: searches the store for apps like this one. */
final class ExitWallMoreListener implements DialogInterface.OnClickListener {
	final AdManager owner;

	ExitWallMoreListener(AdManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppHelper.logEvent(owner.activity, "adcount", "exitwall_more");
		// Uri.encode keeps spaces and symbols in the app name from breaking the query; started
		// from the activity, so no NEW_TASK.
		owner.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=" + Uri.encode(AppConfig.appName))));
	}
}
