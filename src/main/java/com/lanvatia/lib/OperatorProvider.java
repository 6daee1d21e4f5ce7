/*
 * Lazily created singleton around the TelephonyManager that registers one PhoneStateListener for
 * signal-strength changes and exposes the network operator name. startListening and stopListening
 * toggle registration through the listening flag. The package-visible listener field holds the
 * SignalStrengthListener given to setListener.
 */
package com.lanvatia.lib;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public final class OperatorProvider
{

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized OperatorProvider getInstance()
    {
        if (instance == null)
        {
            instance = new OperatorProvider();
        }
        return instance;
    }

    public final void stopListening()
    {
        if (listening)
        {
            // LISTEN_NONE unregisters all events. The callback listener is cleared as well.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            // Because the listener is dropped here, setListener must be called again after a later
            // startListening.
            listener = null;
            listening = false;
        }
    }

    public final void startListening(Context context)
    {
        if (!listening)
        {
            // The TelephonyManager comes from the context passed in. Calls made while
            // already listening are ignored.
            telephonyManager = (TelephonyManager)context.getSystemService("phone");
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            listening = true;
        }
    }

    public final void setListener(SignalStrengthListener signalStrengthListener)
    {
        listener = signalStrengthListener;
    }

    public final String getOperatorName()
    {
        // Returns an empty string until startListening has supplied a TelephonyManager;
        // stopListening keeps the old manager, so the name is still returned afterwards.
        if (telephonyManager != null)
        {
            return telephonyManager.getNetworkOperatorName();
        } else
        {
            return "";
        }
    }

    private static OperatorProvider instance;
    private TelephonyManager telephonyManager;
    SignalStrengthListener listener;
    private boolean listening = false;
    /**
     * Created once per instance, so registration and unregistration pass the same listener object.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateMonitorListener(this);

}
