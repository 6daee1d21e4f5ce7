package com.lanvatia.lib;

/**
 * Hears a PatternLockView. A pattern is the string of the cell indices (row * 3 + column) in the
 * order they were drawn, e.g. "0125".
 */
public interface PatternListener {
	void onPatternStart();

	void onPatternCellAdded(String pattern);

	void onPatternDetected(String pattern);
}
