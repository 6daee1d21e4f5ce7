/*
 * Shows the settings layout as a lock screen, listening for screen-on and phone-state broadcasts
 * through a ScreenStateReceiver for its whole lifetime and ignoring the back key.
 */
package com.lanvatia.lib;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.free.lock.screen.pattern.lock.R;

public class LockViewMainActivity extends Activity {
	KeyguardManager keyguardManager;
	private ScreenStateReceiver screenReceiver;

	/**
	 * Closes this screen when AppHelper.isLockScreenAllowed rejects this context.
	 */
	public final void finishIfNotValid() {
		if (!AppHelper.isLockScreenAllowed(this)) {
			this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		// back navigation is disabled on this screen
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// The receiver is given this activity; the byte argument is passed as 0.
		screenReceiver = new ScreenStateReceiver(this, (byte) 0);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver lives as long as this
		// activity instance.
		registerReceiver(screenReceiver, filter);
		keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Any exception from unregistering is ignored so destruction does not fail here.
			unregisterReceiver(screenReceiver);
		} catch (Exception e) {
		}
	}
}
