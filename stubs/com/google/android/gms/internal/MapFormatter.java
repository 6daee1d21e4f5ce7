package com.google.android.gms.internal;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Play services map formatter: a map's text form,
 * keys in order.
 */
public final class MapFormatter {

	public static String format(Map map) {
		return new TreeMap(map).toString();
	}
}
