package com.lanvatia.lib;

/**
 * A scheme: reads a struct's fields from a protocol and writes them to it.
 */
interface Provider {
	void read(StructInputProtocol iprot, StructBase struct) throws ProtocolException;

	/**
	 * Writing also takes a StructInputProtocol; one protocol type serves both directions.
	 */
	void write(StructInputProtocol oprot, StructBase struct) throws ProtocolException;
}
