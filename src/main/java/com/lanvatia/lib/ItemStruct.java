package com.lanvatia.lib;

/**
 * One item of a ConfigStruct: the required extra and attempt strings and longValue, and the
 * optional mctx string.
 */
public class ItemStruct implements StructBase {
	/**
	 * Required; validate rejects null.
	 */
	public String extra;
	public String attempt;
	/**
	 * Primitive, so it is always present, defaulting to 0 when not read.
	 */
	public long longValue;
	/**
	 * Optional; null means absent.
	 */
	public String mctx;

	/**
	 * checkKey, checkValue and checkExtra follow the reading of a string field, which is set when
	 * it is not null: there is nothing to record.
	 */
	static void checkKey() {
	}

	static void checkValue() {
	}

	static void checkExtra() {
	}

	/**
	 * Tells an absent mctx from one that was read.
	 */
	boolean hasMctx() {
		return mctx != null;
	}

	/**
	 * Only the two required strings are checked. longValue cannot be null, and mctx may be
	 * missing.
	 */
	void validate() throws ProtocolException {
		if (extra == null) {
			throw new ProtocolException("Required field 'extra' was not present!");
		}
		if (attempt == null) {
			throw new ProtocolException("Required field 'attempt' was not present!");
		}
	}

	/**
	 * ItemStruct has only its compact form.
	 */
	void read(StructInputProtocol iprot) throws ProtocolException {
		new PrimaryFactory((byte) 0).create().read(iprot, this);
	}

	/**
	 * Uses the same scheme as read, so a written item reads back in the same field order.
	 */
	void write(StructInputProtocol oprot) throws ProtocolException {
		new PrimaryFactory((byte) 0).create().write(oprot, this);
	}
}
