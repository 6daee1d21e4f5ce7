package com.lanvatia.lib;

/**
 * Reports every time it is asked.
 */
public final class BasicCondition extends ExpiryCondition2 {
	@Override
	public final boolean accept(boolean previous) {
		// previous is ignored, so the answer never depends on earlier results.
		return true;
	}
}
