package com.lanvatia.lib;

/**
 * ItemStruct's compact scheme, as PrimaryFactory hands it out: the work is ItemStandardScheme's.
 */
final class PrimaryProvider extends AbstractSource {
	private final ItemStandardScheme scheme = new ItemStandardScheme((byte) 0);

	PrimaryProvider(byte b) {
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
