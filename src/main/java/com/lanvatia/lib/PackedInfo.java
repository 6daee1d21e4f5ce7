package com.lanvatia.lib;

/**
 * Header of a map: key type, value type and number of entries.
 */
public class PackedInfo {
	/**
	 * Type codes like FieldHeader's.
	 */
	public final byte keyType;
	public final byte valueType;
	public final int size;

	public PackedInfo(byte keyType, byte valueType, int size) {
		this.keyType = keyType;
		this.valueType = valueType;
		this.size = size;
	}
}
