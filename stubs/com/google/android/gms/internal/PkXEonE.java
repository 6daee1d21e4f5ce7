package com.google.android.gms.internal;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Play services map formatter (obfuscated name kept): a map's text form,
 * keys in order.
 */
public final class PkXEonE {

	public static String SdyfpfK(Map map) {
		return new TreeMap(map).toString();
	}
}
