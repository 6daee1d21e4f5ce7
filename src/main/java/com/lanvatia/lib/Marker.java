package com.lanvatia.lib;

public interface Marker {
		// empty
}
