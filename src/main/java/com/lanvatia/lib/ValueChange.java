package com.lanvatia.lib;

/**
 * One change of a tracked value: its key, the new and old value and when it changed.
 */
public final class ValueChange {
	/**
	 * Plain holder: the public fields and the setters touch the same values with no checks, so
	 * nulls are kept as given.
	 */
	public String key;
	public String newValue;
	public String oldValue;
	public long updateTime;

	public void setKey(String key) {
		this.key = key;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
