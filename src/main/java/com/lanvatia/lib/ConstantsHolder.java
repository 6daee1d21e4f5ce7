/*
 * Holds one shared DefaultProviderFactory, built once when this class is first initialized.
 */
package com.lanvatia.lib;

final class ConstantsHolder {
	static final DefaultProviderFactory FACTORY;
	
	static {
		FACTORY = new DefaultProviderFactory((byte) 0);
	}
	
}
