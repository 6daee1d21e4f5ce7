package com.lanvatia.lib;

/**
 * Base of the app's caches; ImageCache keeps its entries in a KeyValueStore.
 */
public class CacheBase {
}
