package com.lanvatia.lib;

import android.content.Context;

import java.io.File;

/**
 * The store in the app's own cache directory, used when external storage is not mounted.
 */
final class InternalStore extends KeyValueStore {
	/**
	 * Entries go under an "images" subdirectory of the cache directory, so they can be cleared by
	 * the system when space runs low.
	 */
	InternalStore(Context context) {
		super(new File(context.getCacheDir(), "images"));
	}
}
