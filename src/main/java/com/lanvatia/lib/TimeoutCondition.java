/*
 * Reports expiry once 15 seconds have passed since the session's startTime, ignoring the force
 * flag.
 */
package com.lanvatia.lib;

public final class TimeoutCondition extends ExpiryCondition2 {
	private final long timeoutMs = 15000;
	private Session source;

	public TimeoutCondition(Session session) {
		source = session;
	}

	public final boolean isExpired(boolean force) {
		return (System.currentTimeMillis() - source.startTime) >= this.timeoutMs;
	}
}
