package com.lanvatia.lib;

/**
 * Common base of the controller bindings.
 */
abstract class ControllerBase {
}
