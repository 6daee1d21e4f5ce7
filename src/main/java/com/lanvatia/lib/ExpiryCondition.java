package com.lanvatia.lib;

/**
 * Once a day: expired while no visit has ended yet on the current day.
 */
public final class ExpiryCondition extends ExpiryCondition2 {
	/**
	 * The session whose last time is compared with today.
	 */
	private final Session session;

	public ExpiryCondition(Session session) {
		this.session = session;
	}

	/**
	 * The day numbers differ after a day boundary. The flag is not used, so a forced check gets
	 * the same answer.
	 */
	@Override
	public final boolean isExpired(boolean force) {
		return TimeUtil.daysSinceEpoch(System.currentTimeMillis()) != TimeUtil.daysSinceEpoch(session.getLastTime());
	}
}
