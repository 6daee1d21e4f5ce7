/*
 * Checks that records survive a write and a read through an in-memory TransportStream, and how
 * ObjectComparator orders nested values. The write helper encodes a struct into a fresh stream and
 * returns its bytes, and in wraps those bytes so a scheme can read them back into an empty record.
 * The session and item helpers build the fixtures. The round trips go through StructSchemeFactory,
 * DefaultProviderFactory and ConstantsHolder.FACTORY.
 */
package com.lanvatia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.*;
import org.junit.Test;

public class StructEncodingTest {

	private static byte[] write(Provider scheme, StructBase struct) throws ProtocolException {
		// The stream starts empty, and getWritten hands back the encoded bytes for in to read.
		TransportStream out = new TransportStream(new byte[0]);
		scheme.write(new BinaryProtocolReader(out), struct);
		return out.getWritten();
	}

	private static BinaryProtocolReader in(byte[] bytes) {
		return new BinaryProtocolReader(new TransportStream(bytes));
	}

	private static SessionInfo session(String value, long time, int count) {
		SessionInfo info = new SessionInfo();
		info.setValue(value);
		info.setUpdateTime(time);
		info.setCount(count);
		return info;
	}

	private static ItemStruct item(String extra, String mctx) {
		ItemStruct item = new ItemStruct();
		item.extra = extra;
		item.attempt = "try-" + extra;
		// 1L << 40 is 1099511627776, past the int range, so the round trip shows the 64-bit value
		// is kept whole.
		item.longValue = 1L << 40;
		item.mctx = mctx;
		return item;
	}

	@Test
	public void sessionInfoFieldSchemeRoundTripSkipsAndRefuses() throws Exception {
		Provider scheme = new StructSchemeFactory((byte) 0).create();
		SessionInfo back = new SessionInfo();
		scheme.read(in(write(scheme, session("imei-1", 42L, 3))), back);
		assertEquals("imei-1", back.getValue());
		assertEquals(42L, back.getUpdateTime());
		assertEquals(3, back.getCount());

		// An unknown field (a list) and a count of the wrong type are skipped.
		TransportStream t = new TransportStream(new byte[0]);
		BinaryProtocolReader p = new BinaryProtocolReader(t);
		// The fields are written by hand so the input can hold a field id the record does not read
		// and a string under the count's id.
		p.writeFieldBegin(new FieldHeader((byte) 15, (short) 9));
		p.writeListBegin(new ListHeader((byte) 8, 2));
		p.writeI32(7);
		p.writeI32(8);
		p.writeFieldBegin(new FieldHeader((byte) 11, (short) 3));
		p.writeString("not a count");
		// As the asserts below show, the value travels under TIMESTAMP_FIELD_DESC and the update
		// time under VERSION_FIELD_DESC.
		p.writeFieldBegin(SessionInfo.TIMESTAMP_FIELD_DESC);
		p.writeString("v");
		p.writeFieldBegin(SessionInfo.VERSION_FIELD_DESC);
		p.writeI64(5L);
		p.writeFieldStop();
		back = new SessionInfo();
		scheme.read(in(t.getWritten()), back);
		assertEquals("v", back.getValue());
		assertEquals(5L, back.getUpdateTime());
		// The count stays at its default of 0 because the mistyped field was skipped, not read.
		assertEquals(0, back.getCount());

		// Missing required fields are refused.
		byte[][] missing = {{11, 0, 1, 0, 0, 0, 1, 'v', 0}, {10, 0, 2, 0, 0, 0, 0, 0, 0, 0, 9, 0}};
		// read must throw RequiredFieldException for each array, and fail() is reached only if
		// read returns normally.
		for (byte[] bytes : missing) {
			try {
				scheme.read(in(bytes), new SessionInfo());
				fail();
			} catch (RequiredFieldException expected) {
			}
		}

		// validate() refuses a record without its value before anything is written.
		TransportStream out = new TransportStream(new byte[0]);
		try {
			scheme.write(new BinaryProtocolReader(out), session(null, 1L, 1));
			fail();
		} catch (ProtocolException expected) {
			assertEquals(0, out.getWritten().length);
		}
	}

	@Test
	public void configAndItemCompactRoundTripsWithOptionalFields() throws Exception {
		ConfigStruct config = new ConfigStruct();
		config.sessions = new HashMap();
		config.sessions.put("mac", session("00:11", 10L, 1));
		config.sessions.put("imei", session("3579", 20L, 2));
		config.items = Arrays.asList(item("a", "ctx"), item("b", null));
		Provider scheme = new DefaultProviderFactory((byte) 0).create();
		ConfigStruct back = new ConfigStruct();
		scheme.read(in(write(scheme, config)), back);
		assertEquals(2, back.sessions.size());
		// Values read back from sessions are cast to SessionInfo.
		SessionInfo mac = (SessionInfo) back.sessions.get("mac");
		assertEquals("00:11", mac.getValue());
		assertEquals(10L, mac.getUpdateTime());
		assertEquals(2, ((SessionInfo) back.sessions.get("imei")).getCount());
		assertEquals(2, back.items.size());
		assertEquals("a", back.items.get(0).extra);
		assertEquals("try-a", back.items.get(0).attempt);
		assertEquals(1L << 40, back.items.get(0).longValue);
		assertEquals("ctx", back.items.get(0).mctx);
		// Optional fields left null on write come back null: mctx on the second item, and name,
		// which was never set.
		assertNull(back.items.get(1).mctx);
		assertNull(back.name);

		// The second pass flips the optional fields by dropping items and setting name.
		config.items = null;
		config.name = "ids";
		scheme = ConstantsHolder.FACTORY.create();
		back = new ConfigStruct();
		scheme.read(in(write(scheme, config)), back);
		assertNull(back.items);
		assertEquals("ids", back.name);
		assertEquals("3579", ((SessionInfo) back.sessions.get("imei")).getValue());
	}

	@Test
	public void comparatorOrdersNestedValuesAndRefusesMixedTypes() {
		ObjectComparator c = new ObjectComparator((byte) 0);
		assertEquals(0, c.compare(null, null));
		assertTrue(c.compare(null, "a") < 0);
		assertTrue(c.compare("a", null) > 0);
		assertTrue(c.compare("a", "b") < 0);
		assertTrue(c.compare(Arrays.asList(1, 2), Arrays.asList(1, 3)) < 0);
		// [1, 2, 3] ranks above [9], so length is weighed before contents.
		assertTrue(c.compare(Arrays.asList(1, 2, 3), Arrays.asList(9)) > 0);
		// Sets {1, 3} and {1, 2} differ in their larger element, and the first compares greater.
		assertTrue(c.compare(new HashSet(Arrays.asList(3, 1)), new HashSet(Arrays.asList(2, 1))) > 0);
		assertTrue(c.compare(Collections.singletonMap("a", 1), Collections.singletonMap("a", 2)) < 0);
		// For maps the key decides before the value: "a" mapped to 9 still sorts below "b" mapped
		// to 0.
		assertTrue(c.compare(Collections.singletonMap("a", 9), Collections.singletonMap("b", 0)) < 0);
		assertTrue(c.compare(new byte[] {1, 2}, new byte[] {1, 3}) < 0);
		// Byte arrays follow the same rule as lists: the one-byte {9} is below the two-byte {1,
		// 1}.
		assertTrue(c.compare(new byte[] {9}, new byte[] {1, 1}) < 0);
		// The comparison goes down through a list, a map and a byte array, so 2 against 1 at the
		// bottom decides.
		assertTrue(c.compare(Arrays.asList(Collections.singletonMap("k", new byte[] {2})),
				Arrays.asList(Collections.singletonMap("k", new byte[] {1}))) > 0);
		try {
			// A list against a set is not ordered, and the comparator throws ClassCastException.
			c.compare(Arrays.asList(1), new HashSet(Arrays.asList(1)));
			fail();
		} catch (ClassCastException expected) {
		}
	}
}
