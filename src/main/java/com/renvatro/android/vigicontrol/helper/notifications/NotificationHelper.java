package com.renvatro.android.vigicontrol.helper.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.renvatro.android.vigicontrol.R;

/**
 * Builds the app's notifications on their channels: "events" (round and checkpoint events,
 * reminders) and "high_priority" (man-alive). The channels are created on first use on Android 8
 * and later.
 */
public class NotificationHelper {

    public static final String CHANNEL_EVENTS = "events";
    public static final String CHANNEL_HIGH_PRIORITY = "high_priority";

    private final Context mContext;
    private final NotificationManager mNotificationManager;

    public NotificationHelper(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_EVENTS,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_HIGH_PRIORITY,
                    context.getString(R.string.hombre_vivo), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public NotificationCompat.Builder getEventNotificationChannel(String title, String text) {
        return new NotificationCompat.Builder(mContext, CHANNEL_EVENTS)
                .setSmallIcon(R.drawable.icon_tracking_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
    }

    /**
     * name is what the notification is about (a round or a checkpoint); it is shown as the sub
     * text.
     */
    public NotificationCompat.Builder getEventNotificationChannel(String title, String name, String text) {
        return getEventNotificationChannel(title, text)
                .setSubText(name)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text));
    }

    public NotificationCompat.Builder getHighPriorityNotificationChannel(String title, String text) {
        return new NotificationCompat.Builder(mContext, CHANNEL_HIGH_PRIORITY)
                .setSmallIcon(R.drawable.icon_tracking_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setAutoCancel(true);
    }

    public void cancellById(int id) {
        mNotificationManager.cancel(id);
    }
}
