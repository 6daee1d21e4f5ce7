/*
 * Robolectric tests for the settings screen, the wallpaper chooser, the live wallpaper service and
 * the home-screen widget. Native graphics mode gives decoded bitmaps real pixels, so the wallpaper
 * tests compare the pixel at (10, 10) with the decoded wallpaper resource. Helpers click
 * preferences by key through the settings list view, type into and answer the password and
 * sliding-text dialogs, and run the main looper's queued tasks after each step.
 */
package com.lanvatia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;

import com.free.lock.screen.pattern.lock.R;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsWallpaperTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/**
	 * Runs every task queued on the main looper, such as posted click handling and preference
	 * callbacks.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks the list row whose item is the very preference object for the key; nothing is clicked
	 * if the key is not shown. PatternLockTest also uses this helper.
	 */
	static void click(LockSettings settings, String key) {
		ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == settings.findPreference(key)) {
				list.performItemClick(null, i, i);
			}
		}
		idle();
	}

	private void answerPassword(LockSettings settings, String text, int button) {
		click(settings, "key_enable_pswd_lock");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(button).performClick();
		idle();
	}

	private void enterSlidingText(LockSettings settings, String text) {
		click(settings, "slidingText");
		EditTextPreference pref = (EditTextPreference) settings.findPreference("slidingText");
		pref.getEditText().setText(text);
		((AlertDialog) pref.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private int pixelOf(int resId) {
		// Decodes the resource and reads the pixel at (10, 10) for comparison.
		return BitmapFactory.decodeResource(app.getResources(), resId).getPixel(10, 10);
	}

	@Test
	public void settingsScreen() {
		LockSettings settings = Robolectric.buildActivity(LockSettings.class).setup().get();
		idle();
		CheckBoxPreference pswd = (CheckBoxPreference) settings.findPreference("key_enable_pswd_lock");

		enterSlidingText(settings, "Hello");
		// An empty sliding text is rejected and "Hello" stays.
		enterSlidingText(settings, "");
		assertEquals("Hello", prefs.getString("slidingText", null));

		// Cancelling leaves the box unchecked and stores false.
		answerPassword(settings, "1234", DialogInterface.BUTTON_NEGATIVE);
		assertFalse(pswd.isChecked());
		assertFalse(prefs.getBoolean("key_enable_pswd_lock", true));
		// An empty password is rejected, so no lock is configured.
		answerPassword(settings, "", DialogInterface.BUTTON_POSITIVE);
		assertFalse(pswd.isChecked());
		assertFalse(LockSettings.isLockConfigured(app));
		answerPassword(settings, "1234", DialogInterface.BUTTON_POSITIVE);
		assertTrue(pswd.isChecked());
		assertEquals("1234", prefs.getString("key_password", null));
		assertTrue(LockSettings.isLockConfigured(app));

		// One click turns vibration off, so it starts enabled.
		click(settings, "key_vibrate");
		assertFalse(LockSettings.isVibrationEnabled(app));
		click(settings, "key_enable_pattern");
		assertEquals(CreateLockAty.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		click(settings, "key_wallpaper");
		assertEquals(WallpaperChooser.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wallpaperChooser() {
		List<Runnable> queue = new ArrayList<>();
		// AsyncTasks are collected in queue instead of run, so the test decides when decoding
		// happens.
		ShadowPausedAsyncTask.overrideExecutor(queue::add);
		WallpaperChooser host = Robolectric.buildActivity(WallpaperChooser.class).setup().get();
		idle();
		WallpaperChooserDialogFragment fragment = (WallpaperChooserDialogFragment) host.getFragmentManager()
				.findFragmentById(R.id.wallpaper_chooser_fragment);
		Gallery gallery = host.findViewById(R.id.gallery);
		assertEquals(2, gallery.getAdapter().getCount());

		// The first task comes from the initial selection; selecting item 1 cancels it.
		WallpaperDecodeTask first = fragment.loadTask;
		gallery.setSelection(1);
		idle();
		assertTrue(first.isCancelled());
		// Running the queued tasks decodes the second wallpaper into the preview.
		for (Runnable r : queue) {
			r.run();
		}
		idle();
		assertEquals(pixelOf(R.drawable.wallpaper2), fragment.previewBitmap.getPixel(10, 10));

		host.findViewById(R.id.set).performClick();
		// Set stores 1 and 2 for the second item and finishes.
		assertEquals(1, prefs.getInt("key_select_photo", 0));
		assertEquals(2, prefs.getInt("key_app_select_photo", 0));
		assertTrue(host.isFinishing());

		// A tap on the centre of a thumbnail stores that one.
		host = Robolectric.buildActivity(WallpaperChooser.class).setup().get();
		gallery = host.findViewById(R.id.gallery);
		View thumb = gallery.getChildAt(0);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Taps the centre of the first thumbnail, at half its height, with a DOWN then an UP.
			gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (thumb.getLeft() + thumb.getRight()) / 2f, thumb.getHeight() / 2f, 0));
		}
		assertEquals(1, prefs.getInt("key_app_select_photo", 0));
		assertTrue(host.isFinishing());
	}

	@Test
	public void liveWallpaper() {
		Bitmap surface = Bitmap.createBitmap(48, 80, Bitmap.Config.ARGB_8888);
		// The proxy's lockCanvas returns a Canvas over the bitmap, and every other method returns
		// null; that is enough for the engine to draw.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { SurfaceHolder.class }, (p, m, args) -> m.getName().equals("lockCanvas") ? new Canvas(surface) : null);
		WallpaperS service = Robolectric.buildService(WallpaperS.class).create().get();
		service.onCreateEngine().onSurfaceChanged(holder, 0, 48, 80);
		// With no selection stored the engine draws wallpaper1.
		assertEquals(pixelOf(R.drawable.wallpaper1), surface.getPixel(10, 10));

		prefs.edit().putInt("key_select_photo", 1).putInt("key_app_select_photo", 2).commit();
		// After the preference change and an idle, the engine redraws with wallpaper2.
		idle();
		assertEquals(pixelOf(R.drawable.wallpaper2), surface.getPixel(10, 10));
	}

	private void clickWidgetOpensMainScreen(AppWidgetManager manager) {
		// Clicks the image in widget 7's views and expects MainEnterActivity to start.
		shadowOf(manager).getViewFor(7).findViewById(R.id.widget_image).performClick();
		idle();
		assertEquals(MainEnterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void widgetClickOpensMainScreenAndTheWidgetStaysClickableInANewProcess() throws Exception {
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		// Views are rebuilt on each update, and widget 7 is bound to the Widget provider.
		shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true);
		shadowOf(manager).bindAppWidgetId(7, new ComponentName(app, Widget.class));
		// The update broadcast is limited to this package and names widget 7.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { 7 }));
		idle();
		clickWidgetOpensMainScreen(manager);
		// A new process: the next click arrives before any update made the views.
		Field views = Widget.class.getDeclaredField("remoteViews");
		views.setAccessible(true);
		views.set(null, null);
		// Two clicks in a row check that the widget stays clickable after the first.
		clickWidgetOpensMainScreen(manager);
		clickWidgetOpensMainScreen(manager);
	}
}
