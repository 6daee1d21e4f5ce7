/*
 * Expiry condition that reports a session as expired once the time since its lastActive reaches
 * the timeout.
 */
package com.lanvatia.lib;

public final class IdleTimeout extends ExpiryCondition2 {
	
	private static long MIN_TIMEOUT;
	private static long MAX_TIMEOUT;
	    
	static {
		IdleTimeout.MIN_TIMEOUT = 90000L;
	    IdleTimeout.MAX_TIMEOUT = 86400000L;
	}

	private long timeout;
	private Session session;
	
	public IdleTimeout(final Session session, final long n) {
		this.session = session;
	    this.setTimeout(n);
	}

	public final void setTimeout(final long timeout) {
		// Values outside 90 s to 24 h fall back to the 90 s minimum, so both 0 and 100000000
		// become 90000 ms.
		if(timeout >= IdleTimeout.MIN_TIMEOUT && timeout <= IdleTimeout.MAX_TIMEOUT) {
			this.timeout = timeout;
			return;
		}
		
		this.timeout = IdleTimeout.MIN_TIMEOUT;
	}

	@Override
	public final boolean isExpired(final boolean b) {
		return System.currentTimeMillis() - this.session.lastActive >= this.timeout;
	}

}
