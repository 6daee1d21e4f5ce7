package com.lanvatia.lib;

/**
 * One frame of AnimLayoutBase: updates and redraws the layout, then posts the next frame.
 */
final class AnimFrameRunnable implements Runnable {
	final AnimLayoutBase layout;

	AnimFrameRunnable(AnimLayoutBase layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		// Returning here ends the loop, since only run posts the next frame.
		if (layout.detached || layout.stopped) {
			return;
		}
		layout.update();
		layout.invalidate();
		// 40 ms apart: 25 frames a second.
		layout.handler.postDelayed(this, 40);
	}
}
