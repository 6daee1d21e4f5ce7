package com.lanvatia.lib;

/**
 * Follows the tracked visit: expired once it is no longer running.
 */
public final class TrackedCondition extends ExpiryCondition2 {
	private final Session session;

	public TrackedCondition(Session session) {
		this.session = session;
	}

	/**
	 * The force flag is ignored; expiry depends only on whether the session still runs.
	 */
	@Override
	public final boolean isExpired(boolean force) {
		return !session.isRunning();
	}
}
