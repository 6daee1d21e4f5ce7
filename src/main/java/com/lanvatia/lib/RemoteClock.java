package com.lanvatia.lib;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The collector's clock: GET url + "time" answers in decimal milliseconds.
 */
public final class RemoteClock {
	/** The collector's time, or 0 when it gives none within the timeout (ms). */
	public static long fetch(int timeout, String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url + "time").openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			try {
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
					// Only the first line is read; a missing line or a non-number throws, and 0 is
					// returned.
					return Long.parseLong(in.readLine().trim());
				}
			} finally {
				// Disconnects on every path; a non-OK answer also gives 0.
				connection.disconnect();
			}
		} catch (Exception e) {
			SdkLog.error("time not fetched: " + e);
		}
		return 0;
	}
}
