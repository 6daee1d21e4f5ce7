/*
 * Wraps an IBinder as a BinderInterface; asBinder hands back that same binder.
 */
package com.lanvatia.lib;

import android.os.IBinder;

final class BinderProxy implements BinderInterface {
	private IBinder binder;

	BinderProxy(final IBinder binder) {
		this.binder = binder;
	}
	
	@Override
	public final IBinder asBinder() {
		return this.binder;
	}
	
}
