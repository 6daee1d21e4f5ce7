package com.lanvatia.lib;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Loads the promoted apps named by the online config key "fe" (ids split by ";") from the promo
 * server: each id is a JSON document at serverUrl + id, with title, description, ok, cancel,
 * style, icon (a URL; the icon bytes are kept in ImageCache) and the walls it is on, enter and
 * exit (both by default). The server's "config" document sets the admob flags (ExConfigRunnable).
 */
final class PromoLoader {
	static final String TAG = PromoLoader.class.getName();
	/** Base URL of the promo server, ending in "/"; http: or file: */
	static String serverUrl = "http://127.0.0.1:8080/promo/";
	/**
	 * Replaced whole by load and init, so readers on other threads see the old list or the new
	 * one.
	 */
	static volatile ArrayList enterApps = new ArrayList();
	static volatile ArrayList exitApps = new ArrayList();
	static volatile boolean enterAdmob = false;
	static volatile boolean exitAdmob = false;
	static volatile boolean exitFallback = false;
	static volatile boolean loadComplete = false;

	static void init() {
		// init clears everything; reset only marks the load incomplete and keeps the last lists.
		reset();
		enterApps = new ArrayList();
		exitApps = new ArrayList();
		FeaturedList.entries = new ArrayList();
		enterAdmob = false;
		exitAdmob = false;
		exitFallback = false;
	}

	static void reset() {
		loadComplete = false;
	}

	/** Loads on its own thread, then posts message 103 to handler. */
	static void load(final Activity activity, final String ids, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				// Built locally and published only at the end, so a half-done load is never
				// visible.
				ArrayList all = new ArrayList();
				ArrayList enter = new ArrayList();
				ArrayList exit = new ArrayList();
				for (String id : ids.split(";")) {
					// Each id fails on its own: a bad entry is logged and left out, the rest still
					// load.
					try {
						JSONObject json = new JSONObject(new String(read(serverUrl + id), "UTF-8"));
						AdInfo info = new AdInfo();
						info.packageName = id;
						info.title = json.optString("title");
						info.description = json.optString("description");
						info.okText = json.optString("ok");
						info.cancelText = json.optString("cancel");
						info.style = json.optInt("style");
						String icon = json.optString("icon");
						if (icon.length() > 0) {
							ImageCache cache = ImageCache.getInstance(activity);
							// An icon already cached is not fetched again.
							if (!cache.contains(icon)) {
								cache.putBytes(icon, read(icon));
							}
							info.icon = cache.getBitmap(icon);
						}
						all.add(info);
						// An entry is on both walls unless its JSON sets enter or exit to false.
						if (json.optBoolean("enter", true)) {
							enter.add(info);
						}
						if (json.optBoolean("exit", true)) {
							exit.add(info);
						}
					} catch (Exception e) {
						Log.w(TAG, "promo entry " + id + " not loaded", e);
					}
				}
				FeaturedList.entries = all;
				enterApps = enter;
				exitApps = exit;
				// Set before the message, so the handler finds the load complete.
				loadComplete = true;
				// Sent even when every entry failed; the lists are empty then.
				handler.sendEmptyMessage(103);
			}
		}.start();
	}

	static byte[] read(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Ends at end of stream, where read returns -1.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			// Closed even when a read throws.
			in.close();
		}
	}
}
