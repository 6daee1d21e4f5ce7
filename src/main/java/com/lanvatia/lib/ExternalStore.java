package com.lanvatia.lib;

/**
 * The store on external storage, in ResourceCache's directory.
 */
final class ExternalStore extends KeyValueStore {
	/**
	 * Uses ResourceCache's directory as it stands. Whether that storage is mounted is not checked
	 * here.
	 */
	ExternalStore() {
		super(ResourceCache.DIR);
	}
}
