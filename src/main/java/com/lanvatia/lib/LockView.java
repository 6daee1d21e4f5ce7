package com.lanvatia.lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.free.lock.screen.pattern.lock.R;

/**
 * The lock screen. With no lock set in settings, sliding the text to the right unlocks; with a
 * pattern the PatternLockView must be drawn; with a password the PIN page, reached by its button,
 * asks for it. Unlocking takes the window away through LockManager, or closes the activity that
 * shows the view when there is no manager.
 */
public class LockView extends FrameLayout implements PatternListener, View.OnTouchListener,
		View.OnClickListener {
	/**
	 * Null when the view is shown by an activity rather than in a window.
	 */
	private LockManager lockManager;
	private SlidingText slidingText;
	private PatternLockView patternView;
	private View pinButton;
	private View pinPage;
	private EditText pinEntry;
	/**
	 * Null unless the password lock is on and a non-empty password is stored.
	 */
	private String password;
	/**
	 * Raw x of the last ACTION_DOWN on the sliding text.
	 */
	private float slideStartX;

	public LockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setLockManager(LockManager lockManager) {
		this.lockManager = lockManager;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		slidingText = (SlidingText) findViewById(R.id.slide_view);
		patternView = (PatternLockView) findViewById(R.id.lock_pattern);
		pinButton = findViewById(R.id.pin_button);
		pinPage = findViewById(R.id.pin_page);
		pinEntry = (EditText) findViewById(R.id.pin_entry);
		// The same rules as LockSettings.isLockConfigured, read straight from the default
		// preferences.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		new PatternSaver(getContext());
		boolean patternSet = prefs.getBoolean("key_enable_pattern", false) && PatternSaver.loadPattern() != null;
		String stored = prefs.getString("key_password", "");
		if (prefs.getBoolean("key_enable_pswd_lock", false) && !stored.equals("")) {
			password = stored;
		}
		// A pattern and a password may both be on. Either one then unlocks.
		if (patternSet) {
			patternView.setVisibility(VISIBLE);
			patternView.setOnPatternListener(this);
			patternView.vibrationEnabled = LockSettings.isVibrationEnabled(getContext());
		}
		if (password != null) {
			pinButton.setVisibility(VISIBLE);
			// The PIN button only opens the PIN page; the page's OK button is handled by this
			// view.
			pinButton.setOnClickListener(new LockViewClickListener(this));
			findViewById(R.id.pin_ok).setOnClickListener(this);
		}
		// The sliding text unlocks only when no pattern or password is required.
		if (patternSet || password != null) {
			slidingText.setVisibility(GONE);
		} else {
			slidingText.setOnTouchListener(this);
		}
	}

	/**
	 * Swaps the pattern and the PIN button for the PIN page.
	 */
	public final void showPinPage() {
		patternView.setVisibility(GONE);
		pinButton.setVisibility(GONE);
		pinPage.setVisibility(VISIBLE);
	}

	/**
	 * Without a manager the context must be an Activity, or the cast fails.
	 */
	final void unlock() {
		if (lockManager != null) {
			lockManager.hideLock();
		} else {
			((Activity) getContext()).finish();
		}
	}

	/**
	 * The PIN page's OK button: the stored password unlocks, anything else is cleared.
	 */
	@Override
	public final void onClick(View view) {
		// An empty entry never matches, since password is non-empty whenever this listener is set.
		if (pinEntry.getText().toString().equals(password)) {
			unlock();
		} else {
			pinEntry.setText("");
		}
	}

	/**
	 * The sliding text follows the finger to the right; let go past a third of the screen, it unlocks.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// On ACTION_DOWN this uses the previous start and is ignored; slideStartX is set just
		// below.
		float dx = event.getRawX() - slideStartX;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			slideStartX = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Clamped at 0, so the text never moves left of its place.
			slidingText.setTranslationX(Math.max(0, dx));
			break;
		case MotionEvent.ACTION_UP:
			slidingText.setTranslationX(0);
			// Integer division: on a 1080-pixel-wide view the finger must travel more than 360
			// pixels.
			if (dx > getWidth() / 3) {
				unlock();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			slidingText.setTranslationX(0);
			break;
		}
		// Consumes every event, so the drag keeps coming to this listener.
		return true;
	}

	@Override
	public final void onPatternStart() {
	}

	@Override
	public final void onPatternCellAdded(String pattern) {
	}

	/**
	 * Only the pattern that PatternSaver stored unlocks; a wrong one is shown as wrong and the
	 * screen stays locked.
	 */
	@Override
	public final void onPatternDetected(String pattern) {
		// Read again on every attempt, so a pattern changed since inflation applies at once.
		if (pattern.equals(PatternSaver.loadPattern())) {
			unlock();
		} else {
			patternView.setDisplayMode(PatternResultState.Wrong);
		}
	}
}
