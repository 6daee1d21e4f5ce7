package com.lanvatia.lib;

/**
 * Expired once the override switch's interval has passed since the session was last active;
 * valid while the switch keeps the interval it was made with.
 */
public final class OverrideCondition extends ExpiryCondition2 {
	/**
	 * lastActive is read at every check.
	 */
	private final Session session;
	private final ReportController.OverrideSwitch overrideSwitch;
	private final long interval;

	public OverrideCondition(Session session, ReportController.OverrideSwitch overrideSwitch) {
		this.session = session;
		this.overrideSwitch = overrideSwitch;
		// Captured once, so isValid can tell when the switch has changed.
		this.interval = overrideSwitch.getInterval();
	}

	@Override
	public final boolean isExpired(boolean force) {
		// Example: interval 30000 and lastActive 40 s ago means expired.
		return System.currentTimeMillis() - session.lastActive >= interval;
	}

	@Override
	public final boolean isValid() {
		// Once the switch's interval differs from the captured one, ConditionChooser should
		// replace this condition.
		return overrideSwitch.getInterval() == interval;
	}
}
