/*
 * Shows the lock screen from a background service. onCreate registers a receiver for screen and
 * phone-state broadcasts and builds a LockManager; the receiver calls showLockScreen on SCREEN_OFF
 * while running is true. Start commands carrying start_lock or start_preview also reach
 * showLockScreen. That method skips during calls and checks the enable preference unless
 * previewing. It then either attaches the lock view through LockManager or, when no lock is
 * configured, opens LockViewMainActivity. onDestroy and onTaskRemoved both start the service
 * again.
 */
package com.lanvatia.lib;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.View;

import com.free.lock.screen.pattern.lock.R;

public class ServiceKeyguard extends Service
{
	private static final String TAG = ServiceKeyguard.class.getName();
	private ScreenReceiver screenReceiver;
	private TelephonyManager telephonyManager;
	LockView lockView;
	LockManager lockManager;
	/**
	 * Set in onCreate; the receiver ignores every broadcast while it is false.
	 */
	boolean running = false;

	private class ScreenReceiver extends BroadcastReceiver
	{
		private ScreenReceiver()
		{
		}

		public void onReceive(Context context, Intent intent)
		{
			if (ServiceKeyguard.this.running)
			{
				// SCREEN_ON and PHONE_STATE are registered too, but only SCREEN_OFF shows the lock
				// here.
				if ("android.intent.action.SCREEN_OFF".equals(intent.getAction()))
					ServiceKeyguard.this.showLockScreen(false);
			}
		}
	}

	public IBinder onBind(Intent intent)
	{
		return null;
	}

	public void onCreate()
	{
		super.onCreate();
		this.running = true;
		this.screenReceiver = new ScreenReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.SCREEN_ON");
		filter.addAction("android.intent.action.SCREEN_OFF");
		filter.addAction("android.intent.action.PHONE_STATE");
		registerReceiver(this.screenReceiver, filter);
		this.telephonyManager = ((TelephonyManager)getSystemService("phone"));
		this.lockManager = new LockManager(getApplicationContext());
	}

	public void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(this.screenReceiver);
		// The receiver is unregistered before the service is started again.
		startService(new Intent(this, ServiceKeyguard.class));
	}

	final void showLockScreen(boolean preview)
	{
		// Any non-idle state, ringing or in a call, shows nothing.
		if (this.telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE)
			return;
		
		SharedPreferences prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_MULTI_PROCESS);
				
		// The enable flag defaults to true; a preview bypasses it so the lock can be shown while
		// disabled.
		if ((prefs.getBoolean("key_enable_screen", true) == false) && (preview == false))
				return;
		boolean settings = LockSettings.isLockConfigured(getApplicationContext());
		if (settings)
		{
			// A new layout is inflated when none exists yet or LockManager reports its view is not
			// attached; otherwise the existing view is reused.
			if ((this.lockView == null) || (!this.lockManager.viewAttached))
			{				
				View view = View.inflate(this, R.layout.settings, null);
				lockManager.setLockLayout(view);
				this.lockView = ((LockView)view.findViewById(R.id.lockscreenview));
				this.lockView.setLockManager(this.lockManager);
			}
			this.lockManager.showLock();
		}else
		{
			Intent intent = new Intent();
			intent.setClass(this,LockViewMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(intent);
		}
	}

	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// The intent is null when the system restarts a sticky service. If both extras are
		// present, preview wins and showLockScreen gets true.
		if ((intent != null) && ((intent.hasExtra("start_lock")) || (intent.hasExtra("start_preview"))))
			showLockScreen(intent.hasExtra("start_preview"));
		// The system recreates the service after killing it.
		return START_STICKY;
	}

	public void onTaskRemoved(Intent intent)
	{
		super.onTaskRemoved(intent);
		startService(new Intent(this, ServiceKeyguard.class));
	}
}
