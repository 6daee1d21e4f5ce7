package com.lanvatia.lib;

/**
 * Moves CreateLockAty through its steps: a pattern of at least 4 dots gives step 2, the same
 * pattern drawn again at step 3 gives step 4.
 */
final class CreatePatternListener implements PatternListener {
	final CreateLockAty activity;

	CreatePatternListener(CreateLockAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onPatternStart() {
		// Drawing anew takes back the pattern that was drawn or confirmed.
		if (activity.step == 2 || activity.step == 4) {
			// Step 2 goes back to 1, step 4 back to 3.
			activity.step--;
			activity.updateButtons();
		}
	}

	@Override
	public final void onPatternCellAdded(String pattern) {
	}

	@Override
	public final void onPatternDetected(String pattern) {
		// A pattern shorter than 4, or a different one at step 3, is shown as wrong and keeps the
		// step.
		if (activity.step == 1 && pattern.length() >= 4) {
			activity.pattern = pattern;
			activity.step = 2;
			activity.updateButtons();
		} else if (activity.step == 3 && pattern.equals(activity.pattern)) {
			activity.step = 4;
			activity.updateButtons();
		} else {
			activity.patternView.setDisplayMode(PatternResultState.Wrong);
		}
	}
}
