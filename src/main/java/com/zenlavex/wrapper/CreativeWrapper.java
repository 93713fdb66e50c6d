/*
 * Stores the app details that initWrapper receives and posts local notifications whose tap opens a
 * named activity. The notification carries the extras gathered by addNotificationExtra since the
 * previous notification. Extras build up in a static Bundle, which createNotification copies into
 * the intent and then replaces, so callers add extras first and then create. A rising counter
 * supplies both the PendingIntent request code and the notification id. On API 26 and later, the
 * channel is created before building.
 */
package com.zenlavex.wrapper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Keeps the app's details and posts local notifications that open the game with their extras.
 */
public class CreativeWrapper
{
    /**
     * Every notification uses this one channel, which is named after the app's label.
     */
    private static final String CHANNEL_ID = "default";

    private static Activity activity;
    private static String appName;
    private static String version;
    private static String packageName;
    private static String developerName;

    private static Bundle notificationExtras = new Bundle();
    /**
     * Starts at 0, so the first notification gets id 1. Being static, it starts again from 0 in a
     * new process.
     */
    private static int notificationId;

    public static void initWrapper(Activity _activity, String _appName, String _version, String _packageName, String _developerName)
    {
        activity = _activity;
        appName = _appName;
        version = _version;
        packageName = _packageName;
        developerName = _developerName;
    }

    /**
     * The extra goes with the next notification only.
     */
    public static void addNotificationExtra(String key, String value)
    {
        // Adding a key that is already present overwrites its earlier value.
        notificationExtras.putString(key, value);
    }

    public static void createNotification(Context context, String activityClassName, String iconName, String title, String body)
    {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent().setClassName(context, activityClassName).putExtras(notificationExtras);
        // The fresh bundle is what keeps extras to one notification. For example, adding level=3
        // and then creating two notifications puts level only in the first.
        notificationExtras = new Bundle();
        // Each notification gets its own request code, so its extras are not replaced by a later one's.
        int id = ++notificationId;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Re-creating a channel that already exists does not add a second one. Doing it on
            // every call makes sure the channel exists before the first notify.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        }
        else
            builder = new Notification.Builder(context);

        // The icon is looked up by drawable resource name, such as ic_launcher. An unknown name
        // gives 0.
        builder.setSmallIcon(context.getResources().getIdentifier(iconName, "drawable", context.getPackageName()))
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Distinct ids make each call add a new notification instead of replacing the last one,
        // and auto-cancel removes a notification once it is tapped.
        manager.notify(id, builder.build());
    }
}
