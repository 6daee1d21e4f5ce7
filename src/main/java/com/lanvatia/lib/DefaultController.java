package com.lanvatia.lib;

/**
 * The controller that every BaseController creates for itself.
 */
final class DefaultController implements Marker {
	final BaseController owner;

	/**
	 * The owner is fixed for the controller's whole life.
	 */
	DefaultController(BaseController owner) {
		this.owner = owner;
	}
}
