/*
 * Drives the lock screen under Robolectric: ServiceKeyguard reacting to screen, call and setting
 * broadcasts, pattern and PIN unlock, LockViewMainActivity's slide and call handling, the clock,
 * the status bar and the sliding text. Lock windows are seen through the shadow WindowManager's
 * list of added views. The main looper is advanced by hand so broadcasts, observers and animations
 * run before each assertion. After each test every window is removed so the next starts with none.
 */
package com.lanvatia.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.*;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.lock.screen.pattern.lock.R;

import java.time.Duration;
import java.util.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private final WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
	private final TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

	@After
	public void closeWindows() {
		// Detaching unregisters the process-wide monitors.
		idle(0);
		// The list is copied because removing a view changes the shadow's list.
		for (View view : new ArrayList<View>(windows())) {
			wm.removeViewImmediate(view);
		}
	}

	/**
	 * Views added through the WindowManager; the service's lock screen shows up here rather than
	 * as an activity.
	 */
	private List<View> windows() {
		return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
	}

	/**
	 * Runs every main-looper task due within the given time, advancing the clock; 0 runs only what
	 * is due now.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Receivers run on the main looper, so the idle makes them act before the caller asserts.
	 */
	private void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		idle(0);
	}

	private static LockViewMainActivity open() {
		return Robolectric.buildActivity(LockViewMainActivity.class).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * Cells 0 to 8 run row by row over a 3 by 3 grid, and each touch lands at a cell's centre:
	 * cell 5 is column 2, row 1, so x = 2.5 * width / 3 and y = 1.5 * height / 3. The first cell
	 * is a down, the rest are moves, and an up ends the gesture.
	 */
	private static void draw(View view, int... cells) {
		for (int i = 0; i < cells.length; i++) {
			touch(view, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, (cells[i] % 3 + 0.5f) * view.getWidth() / 3,
					(cells[i] / 3 + 0.5f) * view.getHeight() / 3);
		}
		touch(view, MotionEvent.ACTION_UP, 0, 0);
	}

	@Test
	public void serviceLocksOnScreenOffButNotInCallsOrWhenTurnedOffUnlessPreviewing() {
		// A pattern of cells 0, 1, 2 and 4 is saved, so a lock is set for the screen-off checks.
		new PatternSaver(app);
		PatternSaver.save("0124");
		ServiceController<ServiceKeyguard> controller = Robolectric
				.buildService(ServiceKeyguard.class, new Intent().putExtra("start_preview", true)).create();
		// A ringing call keeps screen off from adding a window.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertTrue(windows().isEmpty());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// With the screen lock disabled, screen off adds nothing either, yet the preview start
		// below still shows the lock view.
		prefs.edit().putBoolean("key_enable_screen", false).commit();
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertTrue(windows().isEmpty());
		controller.startCommand(0, 1);
		assertEquals(R.id.lockscreenview, windows().get(0).getId());
	}

	@Test
	public void withNoLockTheServiceOpensTheActivityAndRestartsWhenDestroyed() {
		// Without a saved pattern the start_lock command opens LockViewMainActivity instead of a
		// window, and destroying the service starts it again.
		ServiceController<ServiceKeyguard> controller = Robolectric
				.buildService(ServiceKeyguard.class, new Intent().putExtra("start_lock", true)).create().startCommand(0, 1);
		assertEquals(LockViewMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		controller.destroy();
		assertEquals(ServiceKeyguard.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void onlyTheSavedPatternOrPasswordUnlocksAndTheNextScreenOffLocksAgain() {
		new PatternSaver(app);
		PatternSaver.save("0124");
		// Both locks are on: the saved pattern and the PIN 1234.
		prefs.edit().putBoolean("key_enable_pswd_lock", true).putString("key_password", "1234").commit();
		ServiceKeyguard service = Robolectric.buildService(ServiceKeyguard.class).create().get();
		broadcast(Intent.ACTION_SCREEN_OFF);
		View root = windows().get(0);
		// With a lock set the slide view is hidden.
		assertEquals(View.GONE, root.findViewById(R.id.slide_view).getVisibility());
		// 0, 1, 2, 5 differs from the saved 0124 in its last cell, so the window stays.
		draw(root.findViewById(R.id.lock_pattern), 0, 1, 2, 5);
		assertTrue(service.lockManager.viewAttached);
		// The saved pattern removes the window.
		draw(root.findViewById(R.id.lock_pattern), 0, 1, 2, 4);
		assertTrue(windows().isEmpty());

		broadcast(Intent.ACTION_SCREEN_OFF);
		// The next screen off adds a new root view, which replaces root for the PIN steps.
		assertNotEquals(root, root = windows().get(0));
		root.findViewById(R.id.pin_button).performClick();
		assertEquals(View.VISIBLE, root.findViewById(R.id.pin_page).getVisibility());
		TextView entry = (TextView) root.findViewById(R.id.pin_entry);
		// A wrong PIN keeps the view attached and clears the entry.
		entry.setText("4321");
		root.findViewById(R.id.pin_ok).performClick();
		assertTrue(service.lockManager.viewAttached);
		assertEquals("", entry.getText().toString());
		entry.setText("1234");
		root.findViewById(R.id.pin_ok).performClick();
		assertFalse(service.lockManager.viewAttached);
	}

	@Test
	public void activityIgnoresBackClosesInCallsAndUnlocksByALongSlide() {
		LockViewMainActivity activity = open();
		// Back must not close the activity; the check below shows it still open.
		activity.onBackPressed();
		View slide = activity.findViewById(R.id.slide_view);
		// A 30 px slide is too short to unlock, and screen on does not close the activity either.
		touch(slide, MotionEvent.ACTION_DOWN, 10, 10);
		touch(slide, MotionEvent.ACTION_UP, 40, 10);
		broadcast(Intent.ACTION_SCREEN_ON);
		assertFalse(activity.isFinishing());
		touch(slide, MotionEvent.ACTION_DOWN, 10, 10);
		// Sliding half the view's width unlocks and finishes the activity.
		touch(slide, MotionEvent.ACTION_UP, 10 + slide.getWidth() / 2, 10);
		assertTrue(activity.isFinishing());

		activity = open();
		// A new activity closes as soon as a ringing call is broadcast.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		broadcast(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		assertTrue(activity.isFinishing());
	}

	private static void zoneWithHour(int hour) {
		// Works out a whole-hour offset from UTC so the local hour becomes the given one; the UTC
		// hour comes from the epoch millis, +36 keeps the sum positive before the modulo and -12
		// brings it into -12 to 11. Example: hour 15 at UTC hour 20 gives (15 - 20 + 36) % 24 - 12
		// = -5.
		int offset = (hour - (int) (System.currentTimeMillis() / 3600000 % 24) + 36) % 24 - 12;
		TimeZone.setDefault(new SimpleTimeZone(offset * 3600000, "H" + hour));
	}

	/**
	 * The idle lets observers of the setting run before the caller asserts.
	 */
	private void hours(String format) {
		Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, format);
		idle(0);
	}

	@Test
	public void clockFollowsThe24HourSettingAndTheTimeZone() {
		// The default zone is process-wide, so it is restored in finally.
		TimeZone saved = TimeZone.getDefault();
		try {
			zoneWithHour(15);
			hours("24");
			View root = open().getWindow().getDecorView();
			assertTrue(text(root, R.id.timeDisplay).startsWith("15:"));
			assertEquals(View.GONE, root.findViewById(R.id.time_am_pm).getVisibility());
			// Switching to 12 hours redraws at once: 15 o'clock becomes 03 with PM.
			hours("12");
			assertTrue(text(root, R.id.timeDisplay).startsWith("03:"));
			assertEquals("PM", text(root, R.id.time_am_pm));
			zoneWithHour(9);
			// A new zone needs the time-zone broadcast before the display shows 09 AM.
			broadcast(Intent.ACTION_TIMEZONE_CHANGED);
			assertTrue(text(root, R.id.timeDisplay).startsWith("09:"));
			assertEquals("AM", text(root, R.id.time_am_pm));
		} finally {
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void statusBarShowsBatteryLevelsChargingAndTheOperator() {
		shadowOf(phone).setNetworkOperatorName("Net A");
		View root = open().getWindow().getDecorView();
		assertEquals("Net A", text(root, R.id.operator));
		shadowOf(phone).setNetworkOperatorName("Net B");
		// Only the signal-strength change makes the operator text update to Net B.
		shadowOf(phone).setSignalStrength(Shadow.newInstanceOf(SignalStrength.class));
		idle(0);
		assertEquals("Net B", text(root, R.id.operator));

		// Each case is status, level, scale and the expected icon. Status 3 is discharging and
		// picks the icon by percent: 80 and 60 of 100 give bat4 and bat3, 15 of 50 is 30 percent
		// and gives bat2, 10 gives bat1; status 2, charging, shows the charging icon at level 10.
		int[][] cases = { { 3, 80, 100, R.drawable.bat4 }, { 3, 60, 100, R.drawable.bat3 }, { 3, 15, 50, R.drawable.bat2 },
				{ 3, 10, 100, R.drawable.bat1 }, { 2, 10, 100, R.drawable.bat_charging } };
		for (int[] c : cases) {
			app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, c[0])
					.putExtra(BatteryManager.EXTRA_LEVEL, c[1]).putExtra(BatteryManager.EXTRA_SCALE, c[2]));
			idle(0);
			// The percentage shown is level * 100 / scale in integer division, e.g. 15 * 100 / 50
			// = 30.
			assertEquals(c[1] * 100 / c[2] + "%", text(root, R.id.battery_dis_value));
			assertEquals(c[3], shadowOf(((ImageView) root.findViewById(R.id.battery_img)).getDrawable()).getCreatedFromResId());
		}
	}

	/**
	 * Returns where the first fully white span starts in the sliding text, or -1 if none is white.
	 */
	private static int brightest(View root) {
		Spanned text = (Spanned) ((TextView) root.findViewById(R.id.slide_unlock)).getText();
		for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
			if (span.getForegroundColor() == 0xFFFFFFFF) {
				return text.getSpanStart(span);
			}
		}
		return -1;
	}

	@Test
	public void slidingTextShowsTheStoredTextElseTheLabelAndFirefliesMove() {
		prefs.edit().putString("slidingText", "Hello there").commit();
		View root = open().getWindow().getDecorView();
		assertEquals("Hello there", text(root, R.id.slide_unlock));
		// After 400 ms the highlight is under way; 80 ms later it has moved one character on.
		idle(400);
		int at = brightest(root);
		idle(80);
		assertEquals(at + 1, brightest(root));

		FireflyLayout layout = (FireflyLayout) ((ViewGroup) root.findViewById(R.id.lockscreenview)).getChildAt(0);
		// The background layout holds 16 fireflies, and drawing it once must change the first
		// one's alpha.
		assertEquals(16, layout.fireflies.size());
		ViewMetrics firefly = ((MetricsHost) layout.fireflies.get(0)).state;
		float alpha = firefly.alpha;
		layout.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		assertNotEquals(alpha, firefly.alpha, 0.001f);

		// An empty stored text falls back to the slide to unlock label.
		prefs.edit().putString("slidingText", "").commit();
		assertEquals("slide to unlock", text(open().getWindow().getDecorView(), R.id.slide_unlock));
	}
}
