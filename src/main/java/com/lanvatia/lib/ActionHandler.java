/*
 * Dispatches Message codes to an AdManager on the thread whose Looper this handler was created on.
 * Each case calls into owner, which also supplies the activity checked first. Once that activity
 * is finishing, every message is dropped. Code 103 chains codes 0 and 106 by posting them back to
 * this same handler.
 */
package com.lanvatia.lib;

import android.os.Handler;
import android.os.Message;

final class ActionHandler extends Handler
{

    ActionHandler(AdManager owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // Drops every message once the activity is finishing, before any code is looked at.
        if (owner.activity.isFinishing())
        {
            return;
        }
        switch (msg.what)
        {
            case 0:
                // One specific package name takes the maybeShowBeginAd() path; every other package
                // gets showBeginAd().
                if (owner.activity.getPackageName().equals("com.sydneyapps.remotecontrol"))
                {
                    owner.maybeShowBeginAd();
                    break;
                }
                owner.showBeginAd();
                break;
            case 3:
            {
                // arg1 carries the flag: 1 means true, any other value means false.
                boolean flag1 = msg.arg1 == 1;
                owner.showExitWall(flag1);
                break;
            }
            case 5:
                NetworkUtils.refresh(owner.activity);
                break;
            case 8:
                // showInterstitial() runs only when NetworkUtils reports the activity online;
                // otherwise the message is dropped.
                if (NetworkUtils.isOnline(owner.activity))
                {
                    owner.showInterstitial();
                }
                break;
            case 9:
            {
                boolean flag = msg.arg1 == 1;
                owner.showExitAd(false, flag);
                break;
            }
            case 101:
                owner.showEnterAd(true);
                break;
            case 102:
                owner.showBeginAppWall();
                break;
            case 103:
            {
                // Both are queued rather than run inline, so they are handled after this message
                // returns, 0 before 106.
                sendEmptyMessage(0);
                sendEmptyMessage(106);
                break;
            }
            case 106:
                (new Thread(new ExConfigRunnable(this))).start();
                break;
            default:
                break;
        }
    }

    final AdManager owner;
}
