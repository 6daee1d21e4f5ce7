package com.lanvatia.lib;

/**
 * Header of a map: key type, value type and number of entries.
 */
public class PackedInfo {
	public final byte first;
	public final byte second;
	public final int third;

	public PackedInfo(byte first, byte second, int third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
