// Stand-in for the old LeanCloud push SDK's copy of the support NotificationCompat: androidx's, whose Builder it has.
package com.avos.avospush.notification;

public class NotificationCompat extends androidx.core.app.NotificationCompat {
}
