/*
 * Dialog click handler for LockSettings that ignores which button was pressed: when no password is
 * set, it unchecks the password-lock preference and stores the lock as disabled, otherwise nothing
 * changes.
 */
package com.lanvatia.lib;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

final class PasswordLockDisableListener
		implements DialogInterface.OnClickListener {
	final LockSettings settings;

	PasswordLockDisableListener(LockSettings settings) {
		this.settings = settings;
	}

	public final void onClick(DialogInterface parent, int which) {
		if (!settings.hasPassword) {
			((CheckBoxPreference) settings.findPreference("key_enable_pswd_lock"))
					.setChecked(false);
			LockSettings.setPasswordLockEnabled(settings.getApplicationContext(), false);
		}
	}
}
