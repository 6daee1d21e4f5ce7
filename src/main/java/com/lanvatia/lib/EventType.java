package com.lanvatia.lib;

/**
 * The kinds of kept records; each is kept under its payload key.
 */
public enum EventType {
	/**
	 * The keys name the payload's arrays; renaming one strands the records kept under the old key.
	 */
	SESSION("sessions"), EVENT("ekv"), ERROR("error"), AUTOPAGE("pages");

	final String key;

	EventType(String key) {
		this.key = key;
	}
}
