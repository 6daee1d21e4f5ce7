package com.lanvatia.lib;

/**
 * Told by ConfigStore when the online config changes.
 */
public interface SessionListener {
	/**
	 * ReportController applies the new config's policy here.
	 */
	void applyConfig(RemoteConfig config);
}
