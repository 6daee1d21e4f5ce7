/*
 * Shows the current time and date in two TextViews and keeps them current while attached to a
 * window. onFinishInflate finds the views, applies the shared font and builds the ClockTicker,
 * which must exist before updateTime or updateTimeFormat run. While the view is attached, a
 * TimeReceiver for tick, time, time zone and locale broadcasts is registered, along with a
 * SettingsObserver on system settings. onDetachedFromWindow unregisters both. updateTime reads a
 * fresh Calendar, picks a 12- or 24-hour pattern, formats the time and passes the AM/PM state to
 * the ticker.
 */
package com.lanvatia.lib;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.lock.screen.pattern.lock.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DigitalClock extends RelativeLayout {
	ClockTicker ticker;
	
	private TextView timeView;
	private TextView dateView;
	
	Calendar calendar;
	private String timeFormat;
	
	
	/**
	 * The font is loaded once from the assets and, being static, is shared by every instance.
	 */
	private static Typeface typeface;
	private Context context;

	private static final String TAG = DigitalClock.class.getName();
	
	private ContentObserver settingsObserver;

	public DigitalClock(Context context) {
		this(context, null);
		this.context = context;
	}

	public DigitalClock(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
	}

	/**
	 * The Handler is created on the thread that builds the view, so work posted to it runs on that
	 * thread's looper.
	 */
	final Handler handler = new Handler();
	
	private final BroadcastReceiver timeReceiver = new TimeReceiver(this);

	private void updateDateText() {
		Calendar now = Calendar.getInstance();
		String weekday = DateUtils.formatDateTime(getContext(),
				now.getTimeInMillis(), DateUtils.FORMAT_SHOW_WEEKDAY);

		String date = DateUtils.formatDateTime(getContext(),
				now.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE);

		dateView.setText(weekday + ", " + date);
	}

	final void updateTimeFormat() {

		boolean bIs24Hour = DateFormat.is24HourFormat(getContext());

		// Both patterns give two-digit hours. In 12-hour mode, 13:05 shows as 01:05, and AM/PM is
		// left to the ticker.
		String timeFormat = bIs24Hour ? "HH:mm" : "hh:mm";

		ticker.setTwelveHourMode(!bIs24Hour);

		this.timeFormat = timeFormat;

	}

	public final void updateTime() {
		calendar = Calendar.getInstance();
		updateTimeFormat();
		ticker.refresh();
		String time = new SimpleDateFormat(timeFormat).format(calendar.getTime());
		timeView.setText(time);
		ticker.setAm(calendar.get(Calendar.AM_PM) == Calendar.AM);
		updateDateText();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.TIME_TICK");
		filter.addAction("android.intent.action.TIME_SET");
		filter.addAction("android.intent.action.TIMEZONE_CHANGED");
		filter.addAction("android.intent.action.LOCALE_CHANGED");

		context.registerReceiver(this.timeReceiver, filter);

		settingsObserver = new SettingsObserver(this);
		ContentResolver observer = context.getContentResolver();
		// Passing true also reports changes below the system settings URI, such as the 12/24-hour
		// setting.
		observer.registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
		
		// Refreshes at once so the display is correct before the first broadcast arrives.
		updateTime();
	
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	
		context.unregisterReceiver(timeReceiver);

		context.getContentResolver().unregisterContentObserver(settingsObserver);
	
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		timeView = (TextView) findViewById(R.id.timeDisplay);
		dateView = (TextView) findViewById(R.id.time_date);
		
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(),
					"lightfont.otf");
		}
		
		timeView.setTypeface(typeface);
		dateView.setTypeface(typeface);
	
		ticker = new ClockTicker(this, typeface);
		
		calendar = Calendar.getInstance();
		
		// Sets the ticker's 12-hour mode, which needs the ticker built just above.
		updateTimeFormat();
		updateDateText();
	
	}

}
