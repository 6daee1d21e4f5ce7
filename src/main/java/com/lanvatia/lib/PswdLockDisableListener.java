/*
 * Dialog click handler that unchecks the key_enable_pswd_lock checkbox preference when the
 * settings screen has no password, and leaves it unchanged otherwise. The which button is not
 * examined.
 */
package com.lanvatia.lib;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

final class PswdLockDisableListener implements DialogInterface.OnClickListener {
	final LockSettings settings;
	
	PswdLockDisableListener(final LockSettings lockSettings) {
		this.settings = lockSettings;
	}
	
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int which) {
		if (!this.settings.hasPassword)
			((CheckBoxPreference) this.settings.findPreference("key_enable_pswd_lock")).setChecked(false);
	}
}
