/*
 * Supplies the device identifier as the value tracked under the key "imei" by the ValueHistory
 * base, reading it from the telephony service only when the phone-state permission is granted.
 */
package com.lanvatia.lib;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class ImeiInfo extends ValueHistory {

    public ImeiInfo(Context context) {

        super("imei");

        myContext = context;
    }

    @Override
    public final String fetchValue() {

        TelephonyManager telephonyManager = (TelephonyManager) myContext.getSystemService("phone");

        try {

            // Without that permission, or on any exception in this block, the method returns null
            // instead of an identifier.
            boolean isPermissionGiven = PermissionUtil.hasPermission(myContext, "android.permission.READ_PHONE_STATE");

            if (isPermissionGiven) {

                String deviceId = telephonyManager.getDeviceId();

                return deviceId;
            }

        } catch (Exception ex) {

            return null;
        }

        return null;
    }

    private Context myContext;
}
