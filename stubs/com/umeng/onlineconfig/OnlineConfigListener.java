package com.umeng.onlineconfig;

import org.json.JSONObject;

/** Stand-in for the online-config service's listener: told of the parameters an update brought. */
public interface OnlineConfigListener {
	void onDataReceived(JSONObject data);
}
