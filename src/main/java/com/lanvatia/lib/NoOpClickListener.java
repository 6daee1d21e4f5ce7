/*
 * Dialog click listener that ignores every click. The LockSettings argument is accepted but not
 * stored.
 */
package com.lanvatia.lib;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

	NoOpClickListener(LockSettings fragment) {
		super();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) { /* Do nothing */
	}

}
