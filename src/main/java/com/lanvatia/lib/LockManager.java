package com.lanvatia.lib;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows the lock layout in its own window over every other app and takes it away on unlock.
 */
public final class LockManager {
	/**
	 * Fetched once from the context given at construction.
	 */
	private final WindowManager windowManager;
	/**
	 * Must be set before showLock; it is the view added and removed.
	 */
	private View lockLayout;
	/**
	 * True while the lock layout is in the window manager.
	 */
	boolean viewAttached = false;

	public LockManager(Context context) {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	public final void setLockLayout(View view) {
		lockLayout = view;
	}

	/**
	 * Adds the lock layout full screen, above the status bar; a layout already shown stays as it is.
	 */
	public final void showLock() {
		// Adding a view that is already in the window manager throws, hence the flag.
		if (!viewAttached) {
			// TYPE_SYSTEM_ERROR draws above other apps and needs the system alert window
			// permission. FULLSCREEN and LAYOUT_IN_SCREEN cover the status bar area.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
					WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
					PixelFormat.TRANSLUCENT);
			windowManager.addView(lockLayout, params);
			viewAttached = true;
		}
	}

	/**
	 * Removing a view that was never added throws, so this only acts while attached.
	 */
	public final void hideLock() {
		if (viewAttached) {
			windowManager.removeView(lockLayout);
			viewAttached = false;
		}
	}
}
