/*
 * Subclass of ControllerBase that only keeps the controller it is given.
 */
package com.lanvatia.lib;

final class ControllerBinding extends ControllerBase {
	final TrustAllSocketFactory controller;

	ControllerBinding(TrustAllSocketFactory controller) {
		this.controller = controller;
	}
}
