package com.lanvatia.lib;

/**
 * Header of a list: the type of its elements and their number.
 */
public class ListHeader {
	/**
	 * A type code like FieldHeader's.
	 */
	public final byte elemType;
	public final int size;

	public ListHeader(byte elemType, int size) {
		this.elemType = elemType;
		this.size = size;
	}
}
