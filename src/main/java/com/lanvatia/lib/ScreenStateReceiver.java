package com.lanvatia.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * LockViewMainActivity's receiver of screen-on and phone-state broadcasts: each one closes the
 * activity when AppHelper.isLockScreenAllowed rejects it.
 */
final class ScreenStateReceiver extends BroadcastReceiver {
	final LockViewMainActivity activity;

	/**
	 * The byte argument is ignored.
	 */
	ScreenStateReceiver(LockViewMainActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The intent is not checked: every broadcast leads to the same check.
		activity.finishIfNotValid();
	}
}
