package com.lanvatia.lib;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Byte entries kept as files named by their key in one directory.
 */
abstract class KeyValueStore {
	/**
	 * Not created until the first put.
	 */
	private final File dir;

	KeyValueStore(File dir) {
		this.dir = dir;
	}

	/**
	 * Only checks that the file exists; get may still fail to read it.
	 */
	final boolean contains(String key) {
		return new File(dir, key).exists();
	}

	/** Null when the entry is missing or unreadable. */
	final byte[] get(String key) {
		try {
			FileInputStream in = new FileInputStream(new File(dir, key));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Reads until end of stream, where read returns -1.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Creates the directory on demand; failures are printed and swallowed, so callers cannot tell
	 * a write failed.
	 */
	final void put(String key, byte[] bytes) {
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, key));
			out.write(bytes);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
