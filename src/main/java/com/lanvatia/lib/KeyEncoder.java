package com.lanvatia.lib;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a cache key into a file name: the hex digits of its MD5 digest.
 */
public class KeyEncoder {
	/**
	 * A 16-byte MD5 digest gives 32 lowercase hex characters, usable as a file name whatever the
	 * key holds.
	 */
	public static byte[] encode(byte[] key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key);
			byte[] hex = new byte[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// The & 15 drops the sign bits that the shift carries from a negative byte. For
				// example, byte 0xF0 (-16) >> 4 is -1, and & 15 turns it into 15, which gives 'f'.
				hex[2 * i] = (byte) Character.forDigit((digest[i] >> 4) & 15, 16);
				hex[2 * i + 1] = (byte) Character.forDigit(digest[i] & 15, 16);
			}
			return hex;
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
}
