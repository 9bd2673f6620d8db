/*
 * Raises system notifications and decides when they are needed. A static list of registered keys
 * and a message-centre visibility flag are shared across the process. isNotificationKeyAbsent
 * returns true only when neither of them suppresses a notification. showNotification builds a
 * notification that sends the given intent as a broadcast when tapped.
 */
package com.zalletia.letsgo.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import com.zalletia.letsgo.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class NotificationUtil {

    /**
     * addNotificationKey keeps this list free of duplicates, so a single removeNotificationKey
     * call fully clears a key.
     */
    private static List<String> notificationKeys = new LinkedList<>();

    public static void addNotificationKey(String key) {
        if (!notificationKeys.contains(key))
            notificationKeys.add(key);
    }

    public static void removeNotificationKey(String key) {
        notificationKeys.remove(key);
    }

    /**
     * While the message centre is on screen the new message shows in its list, so no
     * notification is raised for it.
     */
    private static boolean messageCenterVisible;

    public static void setMessageCenterVisible(boolean visible) {
        messageCenterVisible = visible;
    }

    public static boolean isNotificationKeyAbsent(String huntNotificationKey) {
        // A visible message centre suppresses every key; otherwise a registered key suppresses
        // only itself.
        return !messageCenterVisible && !notificationKeys.contains(huntNotificationKey);
    }

    public static void showNotification(Context context, String title, String content, Intent intent) {
        // Clears every flag on the caller's intent, changing that intent in place.
        intent.setFlags(0);
        // The random number is used both as the PendingIntent request code and as the notification
        // id. Each call therefore posts a separate notification with its own pending intent
        // instead of replacing an earlier one.
        int reqCode = new Random().nextInt();
        PendingIntent notifIntent = PendingIntent.getBroadcast(
                context, reqCode, intent, 0);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.icn_letsgo)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icn_notification))
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setContentIntent(notifIntent)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentText(content);
        NotificationManager notifyManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyManager.notify(reqCode, builder.build());
    }
}
