package com.lanvatia.lib;

import android.content.Context;
import android.os.Looper;

/**
 * Sends the deflated reports on its own looper thread (LooperThread, ServiceHandler).
 */
public final class LockController {
	/**
	 * What of the queue reset drops.
	 */
	static final int MSG_SEND = 1;
	private static LockController instance;
	/**
	 * Set by the looper thread once its handler exists; volatile because reset reads it without
	 * the lock.
	 */
	volatile ServiceHandler serviceHandler;
	final Context context;
	final LockResultCallback callback = new LockResultCallback(this);

	private LockController(Context context) {
		this.context = context;
		// The thread creates the handler and then calls notifyAndLoop, so send can block briefly
		// after construction.
		new Thread(new LooperThread(this), "LockController").start();
	}

	/**
	 * Holds the application context, so the singleton never keeps an activity alive.
	 */
	public static synchronized LockController getInstance(Context context) {
		if (instance == null) {
			instance = new LockController(context.getApplicationContext());
		}
		return instance;
	}

	/** Called on the thread once its handler exists: wakes waiting senders, then loops. */
	static void notifyAndLoop(LockController controller) {
		// Needs the monitor that send waits on; notifyAll without it would throw.
		synchronized (controller) {
			controller.notifyAll();
		}
		// Does not return while the looper runs.
		Looper.loop();
	}

	/**
	 * Blocks until the looper thread has published its handler; the loop guards against spurious
	 * wakeups.
	 */
	synchronized void send(byte[] data) throws InterruptedException {
		while (serviceHandler == null) {
			wait();
		}
		serviceHandler.obtainMessage(MSG_SEND, data).sendToTarget();
	}

	/** Drops the reports still waiting to be sent. */
	public void reset() {
		// Before the handler exists nothing has been queued, so there is nothing to remove.
		if (serviceHandler != null) {
			serviceHandler.removeMessages(MSG_SEND);
		}
		callback.reset(null);
	}
}
