package com.lanvatia.lib;

/**
 * Hears BatteryMonitor: status is the BatteryManager status, level a percent.
 */
public interface BatteryListener {
	/**
	 * level is scaled to 0 to 100 when the broadcast carries a valid scale.
	 */
	void onBatteryChanged(int status, int level);
}
