/*
 * Encodes and decodes primitives and container headers for a struct protocol, with reads and
 * writes both going through the inherited input transport. Numbers pass through ByteBuffer, whose
 * default order is big-endian, and strings are UTF-8 with a byte-count prefix. Nothing but the
 * field and container headers marks what comes next, so each sequence of read calls must mirror
 * the write calls in the same order.
 */
package com.lanvatia.lib;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.BitSet;

/**
 * Big-endian binary form over a TransportStream. Headers are a type byte followed by an i16 id
 * or an i32 size; strings and binaries are an i32 length followed by their bytes.
 */
public class BinaryProtocolReader extends StructInputProtocol {

	public BinaryProtocolReader(TransportStream transport) {
		super(transport);
	}

	/** Structs nested in this protocol use their compact schemes. */
	public Class getScheme() {
		return AbstractSource.class;
	}

	/**
	 * Wraps exactly length bytes from the transport, and the caller decodes one number from
	 * position 0.
	 */
	private ByteBuffer take(int length) throws TransportException {
		return ByteBuffer.wrap(input.read(length));
	}

	private void put(ByteBuffer buf) {
		input.write(buf.array());
	}

	private void writeByte(byte b) {
		input.write(new byte[] {b});
	}

	private void writeI16(short i16) {
		put(ByteBuffer.allocate(2).putShort(i16));
	}

	public BitSet readBitSet(int count) throws TransportException {
		// The bit count rounds up to whole bytes, so 9 bits take (9 + 7) / 8 = 2 bytes;
		// BitSet.valueOf maps the first byte to bits 0 to 7.
		return BitSet.valueOf(input.read((count + 7) / 8));
	}

	public void writeBitSet(BitSet bits, int count) {
		// Pads or cuts the bytes to the fixed width so the reader's byte count always matches;
		// toByteArray leaves out trailing zero bytes, and an empty set gives none at all.
		byte[] bytes = new byte[(count + 7) / 8];
		byte[] set = bits.toByteArray();
		System.arraycopy(set, 0, bytes, 0, Math.min(set.length, bytes.length));
		input.write(bytes);
	}

	public ListHeader readListBegin() throws TransportException {
		return new ListHeader(readByte(), readI32());
	}

	public boolean readBool() throws TransportException {
		// Only the byte 1 reads as true, and any other value reads as false.
		return readByte() == 1;
	}

	public byte readByte() throws TransportException {
		return input.read(1)[0];
	}

	public short readI16() throws TransportException {
		return take(2).getShort();
	}

	public int readI32() throws TransportException {
		return take(4).getInt();
	}

	public long readI64() throws TransportException {
		return take(8).getLong();
	}

	public double readDouble() throws TransportException {
		return take(8).getDouble();
	}

	public String readString() throws ProtocolException {
		return new String(input.read(readI32()), StandardCharsets.UTF_8);
	}

	public ByteBuffer readBinary() throws TransportException {
		return ByteBuffer.wrap(input.read(readI32()));
	}

	public SetHeader readSetBegin() throws TransportException {
		return new SetHeader(readByte(), readI32());
	}

	/** The stop marker is the type byte 0 alone, without an id. */
	public FieldHeader readFieldBegin() throws TransportException {
		byte type = readByte();
		// A zero type byte ends the fields, so no id is read and 0 stands in as the id.
		return new FieldHeader(type, type == 0 ? 0 : readI16());
	}

	public void writeFieldBegin(FieldHeader field) {
		writeByte(field.type);
		writeI16(field.id);
	}

	public void writeListBegin(ListHeader listHeader) {
		writeByte(listHeader.elemType);
		writeI32(listHeader.size);
	}

	public void writeMessageBegin(FieldHeader messageHeader) {
		writeByte(messageHeader.type);
		writeI16(messageHeader.id);
	}

	/** This form has no end markers. */
	public void writeEmpty() {
	}

	public void writeMapBegin(PackedInfo map) {
		writeByte(map.keyType);
		writeByte(map.valueType);
		writeI32(map.size);
	}

	public FieldHeader readMessageBegin() throws TransportException {
		return new FieldHeader(readByte(), readI16());
	}

	public void writeI32(int i32) {
		put(ByteBuffer.allocate(4).putInt(i32));
	}

	public void writeI64(long i64) {
		put(ByteBuffer.allocate(8).putLong(i64));
	}

	public void writeString(String str) {
		byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
		writeI32(bytes.length);
		input.write(bytes);
	}

	public void writeBinary(ByteBuffer buf) {
		byte[] bytes = new byte[buf.remaining()];
		// Copying from a duplicate leaves the caller's buffer position where it was.
		buf.duplicate().get(bytes);
		writeI32(bytes.length);
		input.write(bytes);
	}

	public void writeFieldStop() {
		writeByte((byte) 0);
	}

	/** Bytes go straight to the transport. */
	public void flush() {
	}

	public PackedInfo readMapBegin() throws TransportException {
		return new PackedInfo(readByte(), readByte(), readI32());
	}

	/** Keeps no state between calls. */
	public void reset() {
	}
}
