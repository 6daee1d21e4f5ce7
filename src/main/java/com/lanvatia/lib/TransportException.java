package com.lanvatia.lib;

/**
 * The transport ran out of bytes before a value was complete.
 */
public class TransportException extends ProtocolException {

	/**
	 * TransportStream.read builds the message from the bytes asked for and the bytes left.
	 */
	public TransportException(String message) {
		super(message);
	}
}
