package com.lanvatia.lib;

import android.preference.EditTextPreference;
import android.preference.Preference;

final class SlidingTextChangeListener implements Preference.OnPreferenceChangeListener {

    final LockSettings settings;

    SlidingTextChangeListener(LockSettings settings) {
        this.settings = settings;
    }

    // Stores the entered sliding text when it is not empty
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The text is read from the edit field rather than from newValue.
        String newText = ((EditTextPreference) preference).getEditText().getText().toString();
        if (newText != null && !newText.equals("")) {
            AppHelper.putStringPref(settings, "slidingText", newText);
        }
        // Returning true accepts the change in every case, even when empty text was not saved.
        return true;
    }
}
