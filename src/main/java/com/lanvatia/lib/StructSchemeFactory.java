package com.lanvatia.lib;

/**
 * Creates the standard scheme for SessionInfo structs.
 */
final class StructSchemeFactory implements Factory {

	private StructSchemeFactory() {
	}

	StructSchemeFactory(byte b) {
		this();
	}

	/**
	 * Each call returns a new scheme instance.
	 */
	public final Provider create() {
		return new StructStandardScheme((byte) 0);
	}
}
