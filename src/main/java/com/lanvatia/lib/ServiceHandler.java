/*
 * Handler that POSTs a message's byte array to the endpoint's report path. A 200 answer is read
 * whole, parsed as JSON and handed to ConfigStore; whatever happens, the owner's callback then
 * gets "success" or "fail".
 */
package com.lanvatia.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * POSTs each report to the collector; its answer is the online config to keep. The report is not
 * kept for another try.
 */
final class ServiceHandler extends Handler {
	private final LockController owner;

	ServiceHandler(LockController owner) {
		// Messages, and so the network calls, run on the constructing thread's looper; that thread
		// needs one for the handler to be built.
		super(Looper.myLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Stays "fail" unless the answer is 200 and its body parses, so any exception reports
		// fail.
		String result = "fail";
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(AppInfo.getEndpoint(owner.context) + "report")
					.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/octet-stream");
			OutputStream out = connection.getOutputStream();
			// msg.obj has to hold the report bytes; anything else fails the cast and the result
			// stays fail.
			out.write((byte[]) msg.obj);
			out.close();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int count;
				while ((count = in.read(buffer)) != -1) {
					answer.write(buffer, 0, count);
				}
				in.close();
				// The bytes are collected whole before decoding, so a multi-byte UTF-8 character
				// split across reads stays intact.
				ConfigStore.getInstance(owner.context).update(new JSONObject(answer.toString("UTF-8")));
				result = "success";
			}
			connection.disconnect();
		} catch (Exception e) {
			SdkLog.error("report failed: " + e);
		}
		owner.callback.onResult(result);
	}
}
