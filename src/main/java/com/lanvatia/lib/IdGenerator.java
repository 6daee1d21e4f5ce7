/*
 * Returns a new random UUID string, 36 characters with hyphens, per call.
 */
package com.lanvatia.lib;

import java.util.UUID;

public final class IdGenerator {
	public static String generate() {
		return UUID.randomUUID().toString();
	}
}
