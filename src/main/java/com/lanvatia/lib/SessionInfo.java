package com.lanvatia.lib;

import java.util.HashMap;
import java.util.Map;

/**
 * One id record: its value (the "ts" string), the time of its last change (version) and how often
 * it changed (count).
 */
public class SessionInfo implements StructBase {
	static final StructDescriptor STRUCT_DESC = new StructDescriptor("SessionInfo");
	/**
	 * Type codes as SkipUtil reads them: 11 string, 10 64-bit integer, 8 32-bit integer; field ids
	 * 1 to 3.
	 */
	static final FieldHeader TIMESTAMP_FIELD_DESC = new FieldHeader((byte) 11, (short) 1);
	static final FieldHeader VERSION_FIELD_DESC = new FieldHeader((byte) 10, (short) 2);
	static final FieldHeader COUNT_FIELD_DESC = new FieldHeader((byte) 8, (short) 3);
	private static final Map<Class, Factory> SCHEMES = new HashMap<Class, Factory>();

	static {
		// Keyed by the scheme class getScheme returns; any other class makes read and write throw
		// a NullPointerException.
		SCHEMES.put(StandardSchemeBase.class, new StructSchemeFactory((byte) 0));
		SCHEMES.put(AbstractSource.class, new SecondaryFactory((byte) 0));
	}

	public String timestamp;
	public long version;
	public int count;
	private boolean versionSet;
	private boolean countSet;

	public String getValue() {
		return timestamp;
	}

	public void setValue(String value) {
		timestamp = value;
	}

	public long getUpdateTime() {
		return version;
	}

	public void setUpdateTime(long time) {
		version = time;
		setVersionIsSet();
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
		setCountIsSet();
	}

	/**
	 * The timestamp is set when it is not null, so there is nothing to record.
	 */
	static void setTimestampIsSet() {
	}

	boolean isSetTimestamp() {
		return timestamp != null;
	}

	void setVersionIsSet() {
		versionSet = true;
	}

	boolean isSetVersion() {
		return versionSet;
	}

	void setCountIsSet() {
		countSet = true;
	}

	/**
	 * Only ts is required; version and count may be unset.
	 */
	void validate() throws ProtocolException {
		if (timestamp == null) {
			throw new ProtocolException("Required field 'ts' was not present!");
		}
	}

	/**
	 * Reads with the scheme that the protocol's scheme class names.
	 */
	void read(StructInputProtocol iprot) throws ProtocolException {
		// A new scheme is made for every call.
		SCHEMES.get(iprot.getScheme()).create().read(iprot, this);
	}

	void write(StructInputProtocol oprot) throws ProtocolException {
		SCHEMES.get(oprot.getScheme()).create().write(oprot, this);
	}
}
