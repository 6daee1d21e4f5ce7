/*
 * A condition that ignores the previous result; accept returns DeviceInfo.isWifiConnected for the
 * stored context.
 */
package com.lanvatia.lib;

import android.content.Context;

public final class NetworkCondition extends ExpiryCondition2 {
    private Context context = null;

    public NetworkCondition(Context context) {
        this.context = context;
    }

    @Override
    public final boolean accept(boolean previousResult) {
        return DeviceInfo.isWifiConnected(this.context);
    }
}
