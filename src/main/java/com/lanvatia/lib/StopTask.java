/*
 * Task that, when run, stops the owner's service.
 */
package com.lanvatia.lib;

final class StopTask extends SafeTask {
	final ResourceOwner owner;
	StopTask(final ResourceOwner owner) {
		this.owner = owner;
	}
	
	@Override
	public final void execute() {
		this.owner.service.stop();
	}
	
}
