package com.lanvatia.lib;

/**
 * Holds the service that releases resources and is stopped; tasks read it when they run.
 */
final class ResourceOwner {

	/**
	 * May be null until set; a task uses whichever service is set when it runs.
	 */
	Service service;

	interface Service extends Recycler {

		void stop();
	}
}
