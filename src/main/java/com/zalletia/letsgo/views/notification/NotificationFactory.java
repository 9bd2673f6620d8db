/*
 * Posts system notifications whose tap opens an activity through a TaskStackBuilder back stack.
 * showGoNotification reads a push message: its after_open value and, when present, the push_type
 * in its extra map choose the target activity and its extras, and push_type also sets the
 * notification id and the pending-intent request code. showUrlNotification opens
 * WebBrowserActivity with a given URL under a fixed id. Both methods start from buildNotification,
 * attach the pending intent, and hand the result to NotificationManager.
 */
package com.zalletia.letsgo.views.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.umeng.message.entity.UMessage;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.FeedDetailActivity;
import com.zalletia.letsgo.activities.MainActivity;
import com.zalletia.letsgo.activities.TagDetailActivity;
import com.zalletia.letsgo.activities.TopicFeedsActivity;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.utils.StringUtil;

import timber.log.Timber;

/**
 * Factory class for displaying the custom notification.
 *
 * Two methods with varying input arguments.
 */
public class NotificationFactory {
    /**
     * Notifications with tasks to go to a certain activity.
     *
     * @param context Context
     * @param title title text
     * @param message the messages.
     * @param xuMessage xuMessage object
     */
    public static void showGoNotification(Context context, String title, String message, UMessage xuMessage) {
        NotificationCompat.Builder mBuilder = buildNotification(context, title, message);

        Intent resultIntent;
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        int pushType;

        // Any exception in this block ends in the catch below, which falls back to MainActivity
        // with type 0. This covers a null message or after_open, and a push_type that
        // Integer.valueOf cannot parse.
        try {
            Timber.i(
                    "[showGoActivity] %s",
                    xuMessage.toString()
            );
            Intent urlIntent = null;
            // after_open only counts when extra is null. A go_url message keeps its URL intent for
            // the else branch, but when an extra map is present the switch picks the target
            // instead.
            if (xuMessage.after_open.equals("go_app")) {
                Intent appIntent = new Intent(context, MainActivity.class);
                stackBuilder.addParentStack(MainActivity.class);
            } else if (xuMessage.after_open.equals("go_url")) {
                // The URL is stored under the key WebBrowserActivity:url, the same key that push
                // type 8 and showUrlNotification use.
                urlIntent = new Intent(context, WebBrowserActivity.class).putExtra("WebBrowserActivity:url", xuMessage.url);
                stackBuilder.addParentStack(WebBrowserActivity.class);
            }

            if (xuMessage.extra != null) {
                // A missing push_type key gives null here, which Integer.valueOf rejects with
                // NumberFormatException, so such a message takes the catch fallback.
                pushType = Integer.valueOf(xuMessage.extra.get("push_type"));
                 // Type 0 and unknown values open MainActivity, and 1, 2, 6 and 8 open a feed, a
                 // topic, a tag and a URL. Types 3, 4, 5 and 7 open MainActivity fragments 7, 4, 2
                 // and 2.
                 switch (pushType) {
                    case 0:
                        resultIntent = new Intent(context, MainActivity.class);
                        stackBuilder.addParentStack(MainActivity.class);
                        break;

                    case 1:
                        resultIntent = new Intent(context, FeedDetailActivity.class);

                        String feedId = xuMessage.extra.get("feed_id");

                        // feed_id must parse as an integer; a value like abc throws here and drops
                        // the whole message to the catch fallback.
                        resultIntent.putExtra("FeedDetailActivity:feedId", Integer.valueOf(feedId).intValue());

                        stackBuilder.addParentStack(FeedDetailActivity.class);
                        break;

                    case 2:
                        resultIntent = new Intent(context, TopicFeedsActivity.class);

                        // topic_id is parsed the same way, while topic_title is passed through as
                        // it is, null included.
                        int topicId = Integer.valueOf(xuMessage.extra.get("topic_id"));
                        String topicTitle = xuMessage.extra.get("topic_title");

                        resultIntent.putExtra("TopicFeedsActivity:groupId", topicId);
                        resultIntent.putExtra("TopicFeedsActivity:groupTitle", topicTitle);

                        stackBuilder.addParentStack(TopicFeedsActivity.class);
                        break;

                    case 3:
                        resultIntent = new Intent(context, MainActivity.class);
                        resultIntent.putExtra("MainActivity:fragmentIndex", 7);

                        stackBuilder.addParentStack(MainActivity.class);
                        break;

                    case 4:
                        resultIntent = new Intent(context, MainActivity.class);
                        resultIntent.putExtra("MainActivity:fragmentIndex", 4);

                        stackBuilder.addParentStack(MainActivity.class);
                        break;

                    case 5:
                    case 7:
                        resultIntent = new Intent(context, MainActivity.class);
                        resultIntent.putExtra("MainActivity:fragmentIndex", 2);
                        stackBuilder.addParentStack(MainActivity.class);
                        break;

                    case 6:
                        resultIntent = new Intent(context, TagDetailActivity.class);

                        String tagName = xuMessage.extra.get("tag_name");
                        // The tag extra is set only when StringUtil.isNotEmpty accepts the name;
                        // otherwise TagDetailActivity starts without one.
                        if (StringUtil.isNotEmpty(tagName)) {
                            resultIntent.putExtra("TagDetailActivity:tag", tagName);
                        }

                        // Unlike the other cases, this parent stack comes from MainActivity rather
                        // than from the target activity.
                        stackBuilder.addParentStack(MainActivity.class);
                        break;
                    case 8:
                        resultIntent = new Intent(context, WebBrowserActivity.class);

                        String url = xuMessage.extra.get("url");
                        resultIntent.putExtra("WebBrowserActivity:url", url);
                        stackBuilder.addParentStack(WebBrowserActivity.class);
                        break;

                    // Any other number still posts a notification; for example, type 12 opens
                    // MainActivity under id 1013.
                    default:
                        resultIntent = new Intent(context, MainActivity.class);
                        stackBuilder.addParentStack(MainActivity.class);
                        break;
                }
            } else {
                // With no custom map, a go_url message opens its URL and any other opens
                // MainActivity; either gets id 1001, as type 0.
                if (urlIntent != null) {
                    resultIntent = urlIntent;
                } else {
                    resultIntent = new Intent(context, MainActivity.class);
                    stackBuilder.addParentStack(MainActivity.class);
                }
                pushType = 0;
            }
        } catch (Exception e) {
            Timber.e(e, "showGoActivity");
            // The fallback keeps pushType at 0, so a failed message posts as id 1001 and replaces
            // any type 0 notification.
            resultIntent = new Intent(context, MainActivity.class);
            stackBuilder.addParentStack(MainActivity.class);
            pushType = 0;
        }

        // The chosen intent goes on top of the parent activities added above, so Back from it
        // walks through them.
        stackBuilder.addNextIntent(resultIntent);

        // The request code follows the notification id, so FLAG_UPDATE_CURRENT only rewrites the
        // extras of the pending intent held by the notification this one replaces.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(pushType + 1001, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        // With push type 2, both the request code and the id are 1003. A later type 2 message
        // replaces this notification, while a type 1 message sits beside it.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);

        // each push type gets its own notification id
        mNotificationManager.notify(pushType + 1001, mBuilder.build());
    }

    /**
     * Takes in a url and displays a notification to the system drawer.
     * @param context   context
     * @param title     title of the notification
     * @param text      text to display
     * @param url       url string
     */
    public static void showUrlNotification(Context context, String title, String text, String url) {
        NotificationCompat.Builder mBuilder = buildNotification(context, title, text);

        Intent resultIntent = new Intent(context, WebBrowserActivity.class);
        resultIntent.putExtra("WebBrowserActivity:url", url);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addParentStack(WebBrowserActivity.class);
        stackBuilder.addNextIntent(resultIntent);

        // Every call shares request code 0, so FLAG_UPDATE_CURRENT makes a newer URL overwrite the
        // extra in an earlier notification's pending intent.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        android.app.NotificationManager mNotificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // showGoNotification also uses id 1002, for push type 1, so either method replaces a
        // notification the other posted under that id.
        mNotificationManager.notify(1002, mBuilder.build());
    }

    /**
     * Builds the stock Let's Go notification with its icons.
     * @param context       context
     * @param title         title of the notification
     * @param text          text of the notification
     * @return  NotificationCompat.Builder
     */
    private static NotificationCompat.Builder buildNotification(
            Context context,
            String title,
            String text
    ) {
        // DEFAULT_ALL turns on the default sound, vibration and lights, and setAutoCancel removes
        // the notification when it is tapped. The large icon is decoded from resources again on
        // every call.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setTicker(title)
                        .setSmallIcon(R.drawable.icn_letsgo)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icn_notification))
                        .setContentTitle(title)
                        .setContentText(text)
                        .setAutoCancel(true);
        return mBuilder;
    }
}
