package com.lanvatia.lib;

/** Once the preview lock screen is up, the main screen goes to the back as a real unlock would show. */
final class PreviewDelayTask implements Runnable {
	final MainEnterActivity activity;

	PreviewDelayTask(MainEnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// true moves the task back even when this activity is not its root.
		activity.moveTaskToBack(true);
	}
}
