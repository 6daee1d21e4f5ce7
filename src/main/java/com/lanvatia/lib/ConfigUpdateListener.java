package com.lanvatia.lib;

import com.umeng.onlineconfig.OnlineConfigListener;

import org.json.JSONObject;

/**
 * Records that the online config has been received (AdManager's "updated" preference) and asks
 * for the begin ad, which also waits for that.
 */
final class ConfigUpdateListener implements OnlineConfigListener {
	final AdManager owner;

	ConfigUpdateListener(AdManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onDataReceived(JSONObject data) {
		AppHelper.putBoolean(owner.activity, owner.updatedKey, true);
		// The flag is stored before message 0 is sent, so the begin ad finds it set.
		owner.getHandler().sendEmptyMessage(0);
	}
}
