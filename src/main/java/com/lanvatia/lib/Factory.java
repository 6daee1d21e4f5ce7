package com.lanvatia.lib;

/**
 * Hands out a scheme.
 */
interface Factory {
	/**
	 * Each call returns a Provider.
	 */
	Provider create();
}
