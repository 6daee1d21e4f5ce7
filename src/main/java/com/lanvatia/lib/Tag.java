/*
 * Empty interface with no members, usable only as a type.
 */
package com.lanvatia.lib;

public interface Tag {
		// empty
}
