/*
 * Factory that returns a fresh ConfigStructScheme from each create call.
 */
package com.lanvatia.lib;

final class DefaultProviderFactory implements Factory {
	
	private DefaultProviderFactory() {
	}
	
	/**
	 * The byte value is ignored; it only forwards to the private constructor.
	 */
	DefaultProviderFactory(byte b) {
		this();
	}
	
	@Override
	public final Provider create() {
		return new ConfigStructScheme((byte) 0);
	}
}
