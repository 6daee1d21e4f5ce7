package com.lanvatia.lib;

import java.util.List;
import java.util.Map;

/**
 * The id records by key (sessions), with an optional list of items and an optional name.
 */
public class ConfigStruct implements StructBase {
	public Map sessions;
	public List<ItemStruct> items;
	public String name;

	/**
	 * checkSessions and checkName follow the reading of a field that is set when it is not null:
	 * there is nothing to record.
	 */
	static void checkSessions() {
	}

	static void checkName() {
	}

	/**
	 * null means the field is absent; setItemsIsSet(false) clears it, true changes nothing.
	 */
	boolean hasItems() {
		return items != null;
	}

	void setItemsIsSet(boolean value) {
		if (!value) {
			items = null;
		}
	}

	boolean hasName() {
		return name != null;
	}
}
