/*
 * Robolectric tests for the pattern lock. They cover drawing on PatternLockView by touch, the
 * two-step create flow in CreateLockAty, replacing a pattern in EditLockAty, and state that must
 * survive recreation or a new process. A pattern is a string of cell indices 0–8 on a 3×3 grid,
 * numbered row by row. The helpers produce drags, start activities and read the shown pattern from
 * the view's saved state. They also clear cached preferences and PatternSaver statics to mimic a
 * fresh process.
 */
package com.lanvatia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.Button;

import java.lang.reflect.Field;

import com.free.lock.screen.pattern.lock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {
	/** Drags a finger over the centres of the cells. */
	private static void draw(PatternLockView view, int... cells) {
		// All events share the down time t; event i is stamped t + i ms.
		long t = SystemClock.uptimeMillis();
		// Runs cells.length + 1 times with the index clamped to the last cell: for 0, 1, 2 it
		// sends DOWN on 0, MOVE on 1, MOVE on 2, then UP again on 2.
		for (int i = 0; i <= cells.length; i++) {
			int c = cells[Math.min(i, cells.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Centre of cell c is x = (c%3 + 0.5) × width/3, y = (c/3 + 0.5) × height/3; cell 5 is
			// column 2, row 1, so x is 5/6 of the width and y half the height.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, (c % 3 + 0.5f) * view.getWidth() / 3, (c / 3 + 0.5f) * view.getHeight() / 3, 0));
		}
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** EditLockAty as the settings screen's "Change pattern" entry starts it. */
	private static EditLockAty editFromSettings() {
		LockSettings settings = start(LockSettings.class, null);
		SettingsWallpaperTest.click(settings, "key_change_pattern");
		// EditLockAty is started with the very intent the settings screen fired, so it sees what
		// that path passes it.
		return start(EditLockAty.class, shadowOf(settings).getNextStartedActivity());
	}

	private static PatternLockView patternView(Activity activity) {
		return (PatternLockView) activity.findViewById(R.id.patternview);
	}

	private static String shownPattern(PatternLockView view) {
		// The saved state's pattern field is the pattern the view is showing.
		return ((PatternLockView.SavedState) view.onSaveInstanceState()).pattern;
	}

	@Test
	public void dragDrawsPatternAndTellsListener() {
		CreateLockAty activity = start(CreateLockAty.class, null);
		PatternLockView view = patternView(activity);
		final StringBuilder heard = new StringBuilder();
		view.setOnPatternListener(new PatternListener() {
			public void onPatternStart() { heard.append("start "); }
			public void onPatternCellAdded(String p) { heard.append('+').append(p).append(' '); }
			public void onPatternDetected(String p) { heard.append('=').append(p); }
		});
		// Back over 0 adds nothing; 2 to 8 passes over 5, which joins first.
		draw(view, 0, 1, 0, 2, 8);
		assertEquals("start +0 +01 +012 +0125 +01258 =01258", heard.toString());
		// With default settings each added cell gives VIRTUAL_KEY haptic feedback.
		assertEquals(HapticFeedbackConstants.VIRTUAL_KEY, shadowOf(view).lastHapticFeedbackPerformed());

		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("key_vibrate", false).commit();
		PatternLockView quiet = patternView(start(CreateLockAty.class, null));
		draw(quiet, 4, 5, 8, 7);
		// Once key_vibrate is false, a newly created view performs no haptic feedback; the
		// shadow's -1 shows that none was performed.
		assertEquals(-1, shadowOf(quiet).lastHapticFeedbackPerformed());
	}

	@Test
	public void createLockWalksStepsSavesAndPatternOutlivesProcess() throws Exception {
		CreateLockAty activity = start(CreateLockAty.class, null);
		PatternLockView view = patternView(activity);
		Button next = (Button) activity.findViewById(R.id.rightbtn);
		// Next stays disabled until a pattern is drawn.
		assertFalse(next.isEnabled());
		draw(view, 0, 3, 6, 7);
		assertTrue(next.isEnabled());
		// The first click moves to the confirm step and disables Next again.
		next.performClick();
		assertFalse(next.isEnabled());
		draw(view, 0, 3, 6, 7);
		assertTrue(next.isEnabled());
		// A matching second drawing enables Next; this click toasts pattern_create, finishes and
		// sets key_enable_pattern.
		next.performClick();
		assertEquals(activity.getString(R.string.pattern_create), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("key_enable_pattern", false));

		// Only the stored file is left after this, so the edit screen must reload the pattern from
		// storage.
		resetProcessState();
		assertEquals("0367", editFromSettings().pattern);
	}

	@Test
	public void createLockRejectsShortAndMismatchedPatternsAndResets() {
		CreateLockAty activity = start(CreateLockAty.class, null);
		PatternLockView view = patternView(activity);
		Button reset = (Button) activity.findViewById(R.id.leftbtn);
		Button next = (Button) activity.findViewById(R.id.rightbtn);
		// Three cells leave Next disabled; the four-cell pattern below enables it.
		draw(view, 0, 1, 2);
		assertFalse(next.isEnabled());
		draw(view, 2, 4, 6, 7);
		next.performClick();
		// A different pattern at the confirm step leaves Next disabled.
		draw(view, 2, 4, 6, 8);
		assertFalse(next.isEnabled());
		draw(view, 2, 4, 6, 7);
		assertTrue(next.isEnabled());
		// Drawing again takes the confirmation back.
		draw(view, 0, 1);
		assertFalse(next.isEnabled());
		// Reset goes back to the first step: the button reads continue_, stays disabled and the
		// view is cleared.
		reset.performClick();
		assertEquals(activity.getString(R.string.continue_), next.getText().toString());
		assertFalse(next.isEnabled());
		assertEquals("", shownPattern(view));
	}

	@Test
	public void editLockReplacesSavedPattern() {
		// The PatternSaver is built on the application context before the static save is used.
		new PatternSaver(RuntimeEnvironment.getApplication());
		PatternSaver.save("0124");
		EditLockAty activity = editFromSettings();
		assertEquals("0124", activity.pattern);
		Button ok = (Button) activity.findViewById(R.id.centerbtn);
		assertFalse(ok.isEnabled());
		// Two cells are too few to enable OK.
		draw(patternView(activity), 3, 4);
		assertFalse(ok.isEnabled());
		draw(patternView(activity), 3, 4, 5, 8);
		assertTrue(ok.isEnabled());
		ok.performClick();
		assertTrue(activity.isFinishing());
		// OK stores the new pattern and finishes the screen.
		assertEquals("3458", PatternSaver.loadPattern());
	}

	@Test
	public void drawnPatternSurvivesRecreationThroughParcel() {
		ActivityController<CreateLockAty> controller = Robolectric.buildActivity(CreateLockAty.class).setup();
		draw(patternView(controller.get()), 6, 4, 2);
		Bundle state = new Bundle();
		// The state is saved after pause, as in a real stop.
		controller.pause().saveInstanceState(state);
		// Writing to a Parcel and reading it back checks that SavedState round-trips all its
		// fields, not just the in-memory object.
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		state = parcel.readBundle(getClass().getClassLoader());
		PatternLockView restored = patternView(Robolectric.buildActivity(CreateLockAty.class).setup(state).get());
		PatternLockView.SavedState saved = (PatternLockView.SavedState) restored.onSaveInstanceState();
		assertEquals("642", saved.pattern);
		// The restored view keeps both the drawn cells and the Wrong display mode.
		assertEquals(PatternResultState.Wrong.ordinal(), saved.displayMode);
	}

	/** A new process has none of the preferences or statics that this one holds in memory. */
	private static void resetProcessState() throws Exception {
		// Nulling ContextImpl's static sSharedPrefsCache makes preferences reload from file, as a
		// new process would.
		Field cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
		cache.setAccessible(true);
		cache.set(null, null);
		// f.set(null, null) needs every declared field of PatternSaver to be a static reference;
		// an instance or primitive field would throw.
		for (Field f : PatternSaver.class.getDeclaredFields()) {
			f.setAccessible(true);
			f.set(null, null);
		}
	}
}
