/*
 * Runnable that gives its thread a Looper, creates owner's ServiceHandler if none exists yet, then
 * hands off to LockController.notifyAndLoop.
 */
package com.lanvatia.lib;

import android.os.Looper;

final class LooperThread implements Runnable
{

    LooperThread(LockController owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        Looper.prepare();
        if (owner.serviceHandler == null)
        {
            owner.serviceHandler = new ServiceHandler(owner);
        }
        LockController.notifyAndLoop(owner);
    }

    final LockController owner;
}
