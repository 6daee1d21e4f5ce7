package com.lanvatia.lib;

/**
 * Base of the report conditions. accept and isExpired are one decision under two names: a
 * condition overrides one of them and the other gives the same answer. The report path asks
 * accept.
 */
public abstract class ExpiryCondition2 {
	/**
	 * Defaults to isExpired, so a condition that overrides only isExpired still answers the report
	 * path.
	 */
	public boolean accept(boolean previous) {
		return isExpired(previous);
	}

	/**
	 * Defaults to accept. A subclass overrides one of the two so that both give one answer.
	 */
	public boolean isExpired(boolean previous) {
		return accept(previous);
	}

	/** Whether ConditionChooser may keep using this condition. */
	public boolean isValid() {
		// Valid by default; a subclass that can go stale overrides this.
		return true;
	}
}
