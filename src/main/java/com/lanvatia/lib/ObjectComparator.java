/*
 * Orders arbitrary values with null first, choosing the ComparatorUtils helper from x's runtime
 * type.
 */
package com.lanvatia.lib;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ObjectComparator  implements Comparator {

    private ObjectComparator() {}

    ObjectComparator(byte b) {
        this();
    }

    @Override
    public final int compare(Object x, Object y) {
        // Two nulls are equal, and a single null sorts before any non-null value, so compare(null,
        // "a") returns -1.
        if (x == null && y == null) {
            return 0;
        } else if (x == null) {
            return -1;
        } else if (y == null) {
            return 1;
        } else {
            // Only x's type is tested; y is cast to the same type.
            if (x instanceof List) {
                return ComparatorUtils.compareLists((List) x, (List) y);
            } else if (x instanceof Set) {
                return ComparatorUtils.compareSets((Set) x, (Set) y);
            } else if (x instanceof Map) {
                return ComparatorUtils.compareMaps((Map) x, (Map) y);
            } else if (x instanceof byte[]) {
                return ComparatorUtils.compareByteArrays((byte[]) x, (byte[]) y);
            } else {
                // Any value that is not a list, set, map or byte array is treated as Comparable.
                return ComparatorUtils.compareComparables((Comparable) x, (Comparable) y);
            }
        }
    }
}
