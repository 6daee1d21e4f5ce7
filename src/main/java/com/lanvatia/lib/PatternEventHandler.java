package com.lanvatia.lib;

/**
 * Takes a new pattern on EditLockAty: one of at least 4 dots gives step 2 and enables its button.
 */
final class PatternEventHandler implements PatternListener {
	final EditLockAty activity;

	PatternEventHandler(EditLockAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onPatternStart() {
		// Starting a new drag drops back to step 1 and clears the earlier choice.
		activity.step = 1;
		activity.updateButtons();
	}

	@Override
	public final void onPatternCellAdded(String pattern) {
	}

	@Override
	public final void onPatternDetected(String pattern) {
		// Short patterns, e.g. "012", are shown as wrong and leave step and pattern unchanged.
		if (pattern.length() >= 4) {
			activity.pattern = pattern;
			activity.step = 2;
			activity.updateButtons();
		} else {
			activity.patternView.setDisplayMode(PatternResultState.Wrong);
		}
	}
}
