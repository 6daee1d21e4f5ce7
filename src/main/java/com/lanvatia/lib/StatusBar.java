/*
 * Shows battery level, Wi-Fi signal and carrier name in a status strip. When attached it registers
 * itself as listener with three shared monitors and refreshes Wi-Fi and operator at once; when
 * detached it unregisters from them. Listener callbacks touch no views. Instead they post messages
 * to a StatusHandler built with this bar: 100 for battery, with status and level as arg1 and arg2,
 * 101 for signal strength, and 102 for a network change. The child views are looked up in
 * onFinishInflate, so every update method needs inflation to have finished.
 */
package com.lanvatia.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.telephony.SignalStrength;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.lock.screen.pattern.lock.R;

public class StatusBar extends RelativeLayout implements SignalStrengthListener,
		SignalListener, BatteryListener
{
	private static final String TAG = StatusBar.class.getName();
	private Context context;
	private ImageView wifiSignalImage;
	ImageView batteryImage;
	TextView batteryText;
	private TextView operatorText;
	/**
	 * Three icons, weakest to strongest, indexed by a Wi-Fi level from 0 to 2.
	 */
	final int[] signalIcons = { R.drawable.network1, R.drawable.network2,
			R.drawable.network3 };
	private Handler handler = new StatusHandler(this);
	/**
	 * -1 matches no real reading, so the first battery update always repaints.
	 */
	int batteryStatus = -1;
	int batteryPercent = -1;
	private BatteryMonitor batteryMonitor = BatteryMonitor.getInstance();
	private OperatorProvider operatorProvider = OperatorProvider.getInstance();
	private WifiStateMonitor wifiMonitor = WifiStateMonitor.getInstance();

	public StatusBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	/**
	 * When no custom operator name is stored, the name comes from the provider. INVISIBLE keeps
	 * the layout space.
	 */
	final void updateOperator()
	{
		if (LockSettings.isOperatorShown(context) == true)
		{
			this.operatorText.setVisibility(View.VISIBLE);
			String str = AppHelper.getStringPref(context,
					"operator", "");
			if (str.equals(""))
				this.operatorText.setText(operatorProvider.getOperatorName());
			else
				this.operatorText.setText(str);
		} else
		{
			this.operatorText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Skips repainting when status and level are unchanged. Charging always shows bat_charging;
	 * otherwise level 80 gives bat4, 60 gives bat3, 30 gives bat2, and 25 or less gives bat1,
	 * since each test is strictly greater.
	 */
	static void updateBattery(StatusBar bar, int status, int level)
	{
		if (bar.batteryStatus != status || bar.batteryPercent != level)
		{
			bar.batteryPercent = level;
			bar.batteryStatus = status;
			int icon = status == BatteryManager.BATTERY_STATUS_CHARGING ? R.drawable.bat_charging
					: level > 75 ? R.drawable.bat4
					: level > 50 ? R.drawable.bat3 : level > 25 ? R.drawable.bat2 : R.drawable.bat1;
			bar.batteryText.setText(String.valueOf(level) + "%");
			bar.batteryImage.setImageResource(icon);
		}
	}

	final void updateWifi()
	{
		NetworkInfo networkInfo = ((ConnectivityManager) this.context
				.getSystemService("connectivity"))
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A null NetworkInfo leaves the icon exactly as it was.
		if (networkInfo != null)
		{
			if (networkInfo.getState() == NetworkInfo.State.CONNECTED)
			{
				this.wifiSignalImage.setVisibility(View.VISIBLE);
				WifiInfo wifiInfo = ((WifiManager) this.context
						.getSystemService("wifi")).getConnectionInfo();
				// With no BSSID the icon is still made visible but keeps whatever image it had
				// before.
				if (wifiInfo.getBSSID() != null)
				{
					// With 3 levels the result is 0 to 2, so level 2 picks network3; the negative
					// check and the clamp keep the array index in range.
					int i = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 3);
					if (i < 0)
						this.wifiSignalImage.setVisibility(View.INVISIBLE);
					else
						this.wifiSignalImage
								.setImageResource(this.signalIcons[(i >= 2 ? 2 : i)]);
				}

			} else
				this.wifiSignalImage.setVisibility(View.INVISIBLE);

		}

	}

	public final void onNetworkChanged()
	{
		this.handler.sendEmptyMessage(102);
	}

	public final void onBatteryChanged(int status, int level)
	{
		// Removing the queued battery message first means a burst of readings leaves only the
		// latest pending.
		this.handler.removeMessages(100);
		this.handler.obtainMessage(100, status, level).sendToTarget();
	}

	public final void onSignalStrengthsChanged(SignalStrength signalStrength)
	{
		// Null readings are dropped; as with battery, only the newest pending strength message is
		// kept.
		if (signalStrength != null)
		{
			this.handler.removeMessages(101);
			this.handler.obtainMessage(101, signalStrength).sendToTarget();
		}
	}

	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		this.operatorProvider.setListener(this);
		this.batteryMonitor.setListener(this);
		this.operatorProvider.startListening(this.context);
		this.batteryMonitor.register(this.context);
		this.wifiMonitor.register(this.context);
		this.wifiMonitor.setListener(this);
		updateWifi();
		updateOperator();
	}

	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		this.batteryMonitor.unregister(this.context);
		this.operatorProvider.stopListening();
		this.wifiMonitor.unregister(this.context);
	}
	

	protected void onFinishInflate()
	{
		super.onFinishInflate();
		this.batteryImage = ((ImageView) findViewById(R.id.battery_img));
		this.batteryText = ((TextView) findViewById(R.id.battery_dis_value));
		this.wifiSignalImage = ((ImageView) findViewById(R.id.wifisignal));
		this.operatorText = ((TextView) findViewById(R.id.operator));
	}
}
