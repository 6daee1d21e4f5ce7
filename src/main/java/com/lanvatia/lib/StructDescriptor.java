package com.lanvatia.lib;

/**
 * Names a struct type.
 */
public class StructDescriptor {
	/**
	 * The struct type's name, set once by the constructor and never changed afterwards.
	 */
	public final String name;

	public StructDescriptor(String name) {
		this.name = name;
	}
}
