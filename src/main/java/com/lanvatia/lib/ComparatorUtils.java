package com.lanvatia.lib;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Orderings of nested values: the smaller collection or array sorts first; those of one size are
 * compared element by element, sets in sorted order and maps by sorted key then value, nested
 * values through ObjectComparator.
 */
final class ComparatorUtils {
	private static final Comparator COMPARATOR = new ObjectComparator((byte) 0);

	private ComparatorUtils() {
	}

	static int compareLists(List a, List b) {
		// Size decides first: [9] sorts before [1, 2] though 9 is larger than 1.
		int result = Integer.compare(a.size(), b.size());
		for (int i = 0; result == 0 && i < a.size(); i++) {
			result = COMPARATOR.compare(a.get(i), b.get(i));
		}
		return result;
	}

	static int compareSets(Set a, Set b) {
		// Sorting makes the result independent of iteration order; elements the comparator finds
		// equal become one.
		TreeSet sortedA = new TreeSet(COMPARATOR);
		sortedA.addAll(a);
		TreeSet sortedB = new TreeSet(COMPARATOR);
		sortedB.addAll(b);
		return compareLists(new ArrayList(sortedA), new ArrayList(sortedB));
	}

	static int compareMaps(Map a, Map b) {
		return compareLists(keysAndValues(a), keysAndValues(b));
	}

	private static List keysAndValues(Map map) {
		// Laid out key, value, key, value, so keys are compared before their values.
		TreeMap sorted = new TreeMap(COMPARATOR);
		sorted.putAll(map);
		List list = new ArrayList();
		for (Object entry : sorted.entrySet()) {
			list.add(((Map.Entry) entry).getKey());
			list.add(((Map.Entry) entry).getValue());
		}
		return list;
	}

	static int compareByteArrays(byte[] a, byte[] b) {
		int result = Integer.compare(a.length, b.length);
		for (int i = 0; result == 0 && i < a.length; i++) {
			result = Byte.compare(a[i], b[i]);
		}
		return result;
	}

	static int compareComparables(Comparable a, Comparable b) {
		// a must not be null; its own ordering is used.
		return a.compareTo(b);
	}
}
