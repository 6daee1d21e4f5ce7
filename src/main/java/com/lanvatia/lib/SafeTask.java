package com.lanvatia.lib;

/**
 * A unit of work that is built first and executed later.
 */
abstract class SafeTask {

	/**
	 * Subclasses put all the work here; building a task does none of it.
	 */
	public abstract void execute();
}
