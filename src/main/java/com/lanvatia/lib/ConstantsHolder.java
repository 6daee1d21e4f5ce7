package com.lanvatia.lib;

final class ConstantsHolder {
	static final DefaultFactory FACTORY;
	
	static {
		FACTORY = new DefaultFactory((byte) 0);
	}
	
}
