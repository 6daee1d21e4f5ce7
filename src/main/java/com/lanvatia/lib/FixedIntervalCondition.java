package com.lanvatia.lib;

/**
 * Expired each time the interval has passed since it was made or last expired; valid while the
 * interval is positive.
 */
public final class FixedIntervalCondition extends ExpiryCondition2 {
	/**
	 * In milliseconds, as compared against currentTimeMillis differences.
	 */
	private final int interval;
	private long since;

	/**
	 * The first period runs from construction, not from the first check.
	 */
	public FixedIntervalCondition(int interval) {
		this.interval = interval;
		this.since = System.currentTimeMillis();
	}

	/**
	 * Checking has a side effect. A true answer restarts the period from that moment, e.g.
	 * interval 60000 checked at 61000 expires and the next expiry is at 121000 or later.
	 */
	@Override
	public final boolean isExpired(boolean force) {
		long now = System.currentTimeMillis();
		if (now - since < interval) {
			return false;
		}
		since = now;
		return true;
	}

	/**
	 * With zero or a negative interval every check would expire, so such a condition is invalid.
	 */
	@Override
	public final boolean isValid() {
		return interval > 0;
	}
}
