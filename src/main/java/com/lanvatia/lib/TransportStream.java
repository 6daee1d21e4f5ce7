package com.lanvatia.lib;

import java.io.ByteArrayOutputStream;

/**
 * Byte transport in memory: reads through the bytes it was given and collects the bytes written.
 */
public class TransportStream {
	private final byte[] data;
	private int position;
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();

	public TransportStream(byte[] data) {
		this.data = data;
	}

	public byte[] read(int length) throws TransportException {
		// A read past the end throws before position moves, so a failed read consumes nothing.
		// With 10 bytes and position 8, 2 are left, so reading 3 throws.
		if (position + length > data.length) {
			throw new TransportException("Cannot read " + length + " bytes, " + (data.length - position) + " left");
		}
		byte[] bytes = new byte[length];
		System.arraycopy(data, position, bytes, 0, length);
		position += length;
		return bytes;
	}

	/**
	 * Written bytes go to a separate buffer; read never sees them.
	 */
	public void write(byte[] bytes) {
		written.write(bytes, 0, bytes.length);
	}

	public byte[] getWritten() {
		return written.toByteArray();
	}
}
