/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package com.lanvatia.lib;

public interface Marker {
		// empty
}
