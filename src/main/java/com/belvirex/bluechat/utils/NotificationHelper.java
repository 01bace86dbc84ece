/*
 * Builds the notification channel and the notification shown while MainService runs in the
 * foreground. A single lazily created instance is used; createChannels must run before the
 * notification is posted on API 26+, because the builder refers to the "default" channel it
 * creates. The notification's open button starts the home screen, or the watch screen on a
 * watch-sized display, and its finish button sends ACTION_STOP to MainService. If building the
 * custom layout throws, a plain text notification without the stop button is returned instead.
 */
package com.belvirex.bluechat.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.belvirex.bluechat.R;
import com.belvirex.bluechat.activity.HomeActivity;
import com.belvirex.bluechat.activity.MainWatchActivity;

public class NotificationHelper {

    private static final String NOTIFICATION_CHANNEL_DEFAULT = "default";
    private static final int NOTIFICATION_ID = 99;

    private static NotificationHelper mNotificationHelper;

    /**
     * Lazy creation is not synchronized; it relies on callers using one thread.
     */
    public static NotificationHelper getInstance() {
        if (mNotificationHelper == null) {
            mNotificationHelper = new NotificationHelper();
        }
        return mNotificationHelper;
    }

    private NotificationHelper() {}

    public void createChannels(Context context) {
        // Channels exist only from API 26; on older versions the channel id given to the builder
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(getDefaultNotificationChannel());
            }
        }
    }

    public Notification getForegroundNotification(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (UIHelperOfSmartWatch.isWatch())
            intent = new Intent(context, MainWatchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pIntent;

        // FLAG_IMMUTABLE exists from API 23, and Android 12 requires every PendingIntent to state
        // its mutability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getActivity(context, 0, intent, 0);
        }

        Intent stopIntent = new Intent(context, MainService.class);
        stopIntent.setAction(MainService.ACTION_STOP);

        PendingIntent stopPendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request code is the current time cut to an int, so each call gets a fresh
            // request code; FLAG_UPDATE_CURRENT replaces the extras of a matching existing intent.
            stopPendingIntent = PendingIntent.getService(context, (int) System
                    .currentTimeMillis(), stopIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            stopPendingIntent = PendingIntent.getService(context, (int) System
                            .currentTimeMillis(), stopIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        try {
            // Any exception while building the custom view falls through to the plain notification
            // below.
            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.main_notification);
            contentView.setOnClickPendingIntent(R.id.buttonOpen, pIntent);
            contentView.setOnClickPendingIntent(R.id.buttonFinish, stopPendingIntent);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_DEFAULT)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pIntent)
                    .setCustomContentView(contentView)
                    .setPriority(Notification.PRIORITY_LOW)
                    .setContentTitle("")
                    .setAutoCancel(true);

            return mBuilder.build();
        }
        catch (Exception e){
            // The fallback shows the app name and the launched text and keeps only the open
            // action.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_DEFAULT)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setSound(null)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.service_launched))
                    .setPriority(Notification.PRIORITY_LOW)
                    .setContentIntent(pIntent);

            return mBuilder.build();
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private NotificationChannel getDefaultNotificationChannel() {
        String channelId = NOTIFICATION_CHANNEL_DEFAULT;
        String channelName = "Default notifications";
        String channelDescription = "Default notifications";
        // Low importance means no sound; the badge on the launcher icon is also turned off.
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel defaultChannel = new NotificationChannel(channelId, channelName, importance);
        defaultChannel.setDescription(channelDescription);
        defaultChannel.setShowBadge(false);
        return defaultChannel;
    }

}
