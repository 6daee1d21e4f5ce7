/*
 * Reads and writes SessionInfo through a field-tagged protocol. read loops over field headers
 * until a type-0 stop header, keeping a field only when both its id and wire type match and
 * skipping the rest, then requires timestamp and version. write validates first, emits timestamp
 * only when it is non-null, then always emits version and count, followed by the stop marker.
 */
package com.lanvatia.lib;

/**
 * Standard scheme that reads and writes SessionInfo structs.
 */
final class StructStandardScheme extends StandardSchemeBase<StructBase> {

	private StructStandardScheme() {
	}

	StructStandardScheme(byte b) {
		this();
	}

	public final void read(StructInputProtocol iprot, StructBase struct) throws ProtocolException {
		SessionInfo sessionInfo = (SessionInfo) struct;
		iprot.readStructBegin();
		while (true) {
			FieldHeader schemeField = iprot.readFieldBegin();
			// type 0 marks the end of the fields
			if (schemeField.type == 0) {
				break;
			}
			// An id match with the wrong type is skipped rather than failing, so the field stays
			// unset; for timestamp or version that surfaces as RequiredFieldException after the
			// loop.
			switch (schemeField.id) {
				case 1: // TIMESTAMP
					if (schemeField.type == 11) { // string
						sessionInfo.timestamp = iprot.readString();
						SessionInfo.setTimestampIsSet();
					} else {
						SkipUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2: // VERSION
					if (schemeField.type == 10) { // 64-bit integer
						sessionInfo.version = iprot.readI64();
						sessionInfo.setVersionIsSet();
					} else {
						SkipUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3: // COUNT
					if (schemeField.type == 8) { // 32-bit integer
						sessionInfo.count = iprot.readI32();
						sessionInfo.setCountIsSet();
					} else {
						SkipUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					SkipUtil.skip(iprot, schemeField.type);
			}
		}
		iprot.readStructEnd();
		// count is not required: when it is absent, the struct keeps whatever count it already
		// held.
		if (!sessionInfo.isSetTimestamp()) {
			throw new RequiredFieldException("Required field 'ts' was not found in serialized data! Struct: " + toString());
		}
		if (!sessionInfo.isSetVersion()) {
			throw new RequiredFieldException("Required field 'version' was not found in serialized data! Struct: " + toString());
		}
		sessionInfo.validate();
	}

	public final void write(StructInputProtocol oprot, StructBase struct) throws ProtocolException {
		SessionInfo sessionInfo = (SessionInfo) struct;
		sessionInfo.validate();
		oprot.writeStructBegin();
		if (sessionInfo.timestamp != null) {
			oprot.writeFieldBegin(SessionInfo.TIMESTAMP_FIELD_DESC);
			oprot.writeString(sessionInfo.timestamp);
		}
		oprot.writeFieldBegin(SessionInfo.VERSION_FIELD_DESC);
		oprot.writeI64(sessionInfo.version);
		oprot.writeFieldBegin(SessionInfo.COUNT_FIELD_DESC);
		oprot.writeI32(sessionInfo.count);
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}
}
