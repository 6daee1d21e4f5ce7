/*
 * Task that, when run, passes its stored target to the owner's service release call.
 */
package com.lanvatia.lib;

final class ReleaseTask extends SafeTask {
	final Object target;
	final ResourceOwner owner;
	ReleaseTask(final ResourceOwner owner, final Object target) {
		this.owner = owner;
		this.target = target;
	}
	
	@Override
	public final void execute() {
		this.owner.service.release(this.target);
	}
	
}
