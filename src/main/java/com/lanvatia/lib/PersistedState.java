package com.lanvatia.lib;

import java.util.List;
import java.util.Map;

/**
 * The kept id records by key (SessionInfo) and the changes recorded, as ValueHistory loads them.
 */
public final class PersistedState {
	/**
	 * Both collections are kept as given, so later changes to them show here.
	 */
	private final Map records;
	private final List<ValueChange> changes;

	public PersistedState(Map records, List<ValueChange> changes) {
		this.records = records;
		this.changes = changes;
	}

	public Map getRecords() {
		return records;
	}

	public List<ValueChange> getChanges() {
		return changes;
	}
}
