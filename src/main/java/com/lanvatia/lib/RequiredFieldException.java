package com.lanvatia.lib;

/**
 * A required field is missing from a struct.
 */
public class RequiredFieldException extends ProtocolException {

	/**
	 * A ProtocolException, so handlers of that type catch it too.
	 */
	public RequiredFieldException(String message) {
		super(message);
	}
}
