package com.lanvatia.lib;

/**
 * ConfigStruct's compact scheme, as DefaultProviderFactory and DefaultFactory hand it out: the
 * work is ConfigStructScheme's.
 */
final class DefaultProvider extends AbstractSource {
	private final ConfigStructScheme scheme = new ConfigStructScheme((byte) 0);

	DefaultProvider(byte b) {
	}

	@Override
	public final void read(StructInputProtocol iprot, StructBase struct) throws ProtocolException {
		scheme.read(iprot, struct);
	}

	@Override
	public final void write(StructInputProtocol oprot, StructBase struct) throws ProtocolException {
		scheme.write(oprot, struct);
	}
}
