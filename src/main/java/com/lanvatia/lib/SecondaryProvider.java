/*
 * Reads and writes SessionInfo as three bare values with no field headers or stop marker, so their
 * order and presence are fixed.
 */
package com.lanvatia.lib;

/**
 * Compact scheme of SessionInfo: ts, version and count in that order, all always present.
 */
final class SecondaryProvider extends AbstractSource {

	SecondaryProvider(byte b) {
	}

	@Override
	public final void read(StructInputProtocol inputProtocol, StructBase structBase) throws ProtocolException {
		SessionInfo struct = (SessionInfo) structBase;
		struct.timestamp = inputProtocol.readString();
		struct.version = inputProtocol.readI64();
		// The compact form has no headers to show presence, so the version and count flags are set
		// by hand.
		struct.setVersionIsSet();
		struct.count = inputProtocol.readI32();
		struct.setCountIsSet();
		// Checked after reading, so a record without its ts string fails with ProtocolException.
		struct.validate();
	}

	@Override
	public final void write(StructInputProtocol inputProtocol, StructBase structBase) throws ProtocolException {
		SessionInfo struct = (SessionInfo) structBase;
		// Checked before writing, so a record without ts writes nothing.
		struct.validate();
		inputProtocol.writeString(struct.timestamp);
		inputProtocol.writeI64(struct.version);
		inputProtocol.writeI32(struct.count);
	}
}
