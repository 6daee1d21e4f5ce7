package com.lanvatia.lib;

import java.util.ArrayList;
import java.util.List;

/** Every promoted entry of the last promo load, enter and exit alike. */
final class FeaturedList {
	/**
	 * Volatile, so a load can swap in a whole new list that other threads then see; raw type,
	 * holding promo entries.
	 */
	static volatile List entries = new ArrayList();
}
