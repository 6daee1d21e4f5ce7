package com.lanvatia.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.text.InputType;
import android.widget.EditText;

import com.free.lock.screen.pattern.lock.R;

/**
 * The settings screen. Turning the pattern lock on opens CreateLockAty; turning the password lock
 * on asks for the password. The wallpaper entry opens WallpaperChooser.
 */
public class LockSettings extends PreferenceActivity implements DialogInterface.OnClickListener {
	/**
	 * Whether a non-empty password is stored; set at creation and after a non-empty entry.
	 */
	boolean hasPassword;
	private EditText passwordInput;

	/**
	 * Defaults to on when the preference was never written.
	 */
	public static boolean isVibrationEnabled(Context context) {
		return AppHelper.getBooleanPref(context, "key_vibrate", true);
	}

	/**
	 * Defaults to on when never written.
	 */
	public static boolean isOperatorShown(Context context) {
		return AppHelper.getBooleanPref(context, "key_show_operator", true);
	}

	public static void setPasswordLockEnabled(Context context, boolean enabled) {
		AppHelper.putBoolean(context, "key_enable_pswd_lock", enabled);
	}

	/** A pattern lock with a saved pattern, or a password lock with a stored password. */
	public static boolean isLockConfigured(Context context) {
		// A PatternSaver is made before the static loadPattern is called, in the same order as in
		// LockView.
		new PatternSaver(context);
		boolean pattern = AppHelper.getBooleanPref(context, "key_enable_pattern", false)
				&& PatternSaver.loadPattern() != null;
		// An enabled switch with an empty stored password does not count as configured.
		boolean password = AppHelper.getBooleanPref(context, "key_enable_pswd_lock", false)
				&& !AppHelper.getStringPref(context, "key_password", "").equals("");
		return pattern || password;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.lock_settings);
		// Must run after addPreferencesFromResource, which creates the "slidingText" preference.
		findPreference("slidingText").setOnPreferenceChangeListener(new SlidingTextChangeListener(this));
		hasPassword = !AppHelper.getStringPref(this, "key_password", "").equals("");
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
		// A check box is already toggled when its click arrives here.
		if (preference instanceof CheckBoxPreference && ((CheckBoxPreference) preference).isChecked()) {
			// Only turning a lock on asks for input; turning it off needs nothing here.
			if (preference.getKey().equals("key_enable_pswd_lock")) {
				askPassword();
			} else if (preference.getKey().equals("key_enable_pattern")) {
				startActivity(new Intent(this, CreateLockAty.class));
			}
		}
		return super.onPreferenceTreeClick(screen, preference);
	}

	private void askPassword() {
		passwordInput = new EditText(this);
		// Numeric and masked, so the password is a PIN of digits.
		passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// Not cancelable, so the dialog closes only through OK or Cancel, each with its own
		// listener.
		new AlertDialog.Builder(this).setTitle(R.string.pref_password).setView(passwordInput)
				.setCancelable(false).setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, new PswdLockDisableListener(this)).show();
	}

	/** OK of the password dialog: stores a non-empty entry; with none the lock goes off again. */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// passwordInput is the field of the dialog most recently opened by askPassword.
		String password = passwordInput.getText().toString();
		if (!password.equals("")) {
			AppHelper.putStringPref(this, "key_password", password);
			hasPassword = true;
		}
		// Runs after any store, with the same dialog and button, whether or not a password was
		// entered.
		new PasswordLockDisableListener(this).onClick(dialog, which);
	}
}
