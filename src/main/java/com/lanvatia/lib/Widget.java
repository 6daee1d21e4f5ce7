/*
 * App widget whose image, when tapped, sends a package-scoped click broadcast back to this
 * provider, which then launches MainEnterActivity in a new task. One static RemoteViews is shared
 * by onReceive and onUpdate and pushed to every widget instance.
 */
package com.lanvatia.lib;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.free.lock.screen.pattern.lock.R;

public class Widget extends AppWidgetProvider {

    private static final String CLASS_NAME = Widget.class.getName();

    /**
     * Static so it survives across broadcasts within the process; onReceive builds it only while
     * it is still null.
     */
    private static RemoteViews remoteViews;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
            // The broadcast action is the package name plus ".click", the same string onReceive
            // compares against.
            remoteViews.setOnClickPendingIntent(R.id.widget_image, PendingIntent.getBroadcast(context, 0,
                    new Intent(context.getPackageName() + ".click"), 0));
        }
        if (intent.getAction().equals(context.getPackageName() + ".click")) {
            Intent launchIntent = new Intent();
            launchIntent.setClassName(context.getPackageName(),  MainEnterActivity.class.getName());
            // NEW_TASK is needed because the context of a broadcast receiver is not an activity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }

        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        ComponentName widget = new ComponentName(context, Widget.class);
        // Every received broadcast, not just clicks, pushes the shared views to all widget ids
        // again.
        mgr.updateAppWidget(mgr.getAppWidgetIds(widget), remoteViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // The views are rebuilt for each widget id, but every id gets identical views, and the
            // static field keeps the last one built.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
            Intent intent = new Intent(context.getPackageName() + ".click");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            remoteViews.setOnClickPendingIntent(R.id.widget_image, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

        }
    }
}
