package com.lanvatia.lib;

/**
 * Header of a set: the type of its elements and their number.
 */
public class SetHeader {
	public final byte elemType;
	/**
	 * Number of elements that follow; SkipUtil skips this many.
	 */
	public final int size;

	public SetHeader(byte elemType, int size) {
		this.elemType = elemType;
		this.size = size;
	}
}
