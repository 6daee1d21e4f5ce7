package com.lanvatia.lib;

import org.json.JSONObject;

/**
 * Reads the promo server's "config" document (enter_admob, exit_admob, exit_fallback) into
 * PromoLoader's flags. Runs on its own thread; a failure is logged as an event.
 */
final class ExConfigRunnable implements Runnable {
	final ActionHandler handler;

	ExConfigRunnable(ActionHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			// Network reading, so this must stay off the main thread.
			JSONObject config = new JSONObject(new String(
					PromoLoader.read(PromoLoader.serverUrl + "config"), "UTF-8"));
			// optBoolean gives false for a missing key; after a failure the flags keep their
			// earlier values.
			PromoLoader.enterAdmob = config.optBoolean("enter_admob");
			PromoLoader.exitAdmob = config.optBoolean("exit_admob");
			PromoLoader.exitFallback = config.optBoolean("exit_fallback");
		} catch (Exception e) {
			AppHelper.logEvent(handler.owner.activity, "exception", "ex config ex");
		}
	}
}
