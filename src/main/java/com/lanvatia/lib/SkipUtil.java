package com.lanvatia.lib;

/**
 * Reads past one value of a given type, so fields a scheme does not know can be passed over.
 */
final class SkipUtil {

	private SkipUtil() {
	}

	static void skip(StructInputProtocol prot, byte type) throws ProtocolException {
		switch (type) {
			// Any code not listed here, 0 included, throws.
			case 2: // bool
				prot.readBool();
				break;
			case 3: // byte
				prot.readByte();
				break;
			case 4: // double
				prot.readDouble();
				break;
			case 6: // 16-bit integer
				prot.readI16();
				break;
			case 8: // 32-bit integer
				prot.readI32();
				break;
			case 10: // 64-bit integer
				prot.readI64();
				break;
			case 11: // string
				// Strings are read as binary, so their bytes are skipped without decoding.
				prot.readBinary();
				break;
			case 12: // struct
				prot.readStructBegin();
				while (true) {
					FieldHeader field = prot.readFieldBegin();
					// Type 0 is the stop marker after the last field.
					if (field.type == 0) {
						break;
					}
					// Recursive, so the stack grows with how deeply the data nests.
					skip(prot, field.type);
				}
				prot.readStructEnd();
				break;
			case 13: // map
				PackedInfo map = prot.readMapBegin();
				for (int i = 0; i < map.size; i++) {
					// Each entry is a key followed by a value.
					skip(prot, map.keyType);
					skip(prot, map.valueType);
				}
				break;
			case 14: // set
				SetHeader set = prot.readSetBegin();
				for (int i = 0; i < set.size; i++) {
					skip(prot, set.elemType);
				}
				break;
			case 15: // list
				ListHeader list = prot.readListBegin();
				for (int i = 0; i < list.size; i++) {
					skip(prot, list.elemType);
				}
				break;
			default:
				throw new ProtocolException("Cannot skip a value of unknown type " + type);
		}
	}
}
