package com.lanvatia.lib;

/**
 * Frees the resources held by an object.
 */
interface Recycler {

	/**
	 * ResourceOwner.Service adds stop to this.
	 */
	void release(Object o);
}
