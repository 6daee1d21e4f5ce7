package com.lanvatia.lib;

/**
 * Data that cannot be read or written in the struct encoding.
 */
public class ProtocolException extends Exception {

	/**
	 * RequiredFieldException extends this for a missing required field.
	 */
	public ProtocolException(String message) {
		super(message);
	}
}
