package com.lanvatia.lib;

/**
 * Header of a field or a message: its value type (0 ends a struct's fields) and its id.
 */
public class FieldHeader {
	/**
	 * A type of 0 is the stop marker that ends a struct's fields.
	 */
	public final byte type;
	public final short id;

	public FieldHeader(byte type, short id) {
		this.type = type;
		this.id = id;
	}
}
