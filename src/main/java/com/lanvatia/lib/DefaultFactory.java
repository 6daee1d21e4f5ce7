package com.lanvatia.lib;

/**
 * Hands out ConfigStruct's compact scheme, like DefaultProviderFactory.
 */
final class DefaultFactory implements Factory {

	DefaultFactory(byte b) {
	}

	@Override
	public final Provider create() {
		return new ConfigStructScheme((byte) 0);
	}
}
