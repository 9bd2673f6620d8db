/*
 * Turns push payloads and in-app URLs into Android notifications and activity back stacks.
 * buildNotification and buildShareNotification register their channel on Android O and later and
 * return a builder. buildBackStack chooses the target activity from a UMessage, handing URL
 * payloads to resolveUrlTarget, which sends http URLs to the web browser screen and maps other
 * URIs through DeepLinkRouter codes. attachPushExtras stamps the push id and title onto the chosen
 * intent, and showPushNotification joins these into a PendingIntent on a posted notification; no
 * state is kept between calls.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.umeng.message.entity.UMessage;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.ArticleDetailActivity;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.activities.InAppWebViewActivity;
import com.zalletia.letsgo.activities.MainActivity;
import com.zalletia.letsgo.activities.MessageCenterActivity;
import com.zalletia.letsgo.activities.PoiTopicDetailActivity;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.PostVideoDetailActivity;
import com.zalletia.letsgo.activities.PostsInTopicsActivity;
import com.zalletia.letsgo.activities.SubjectDetailActivity;
import com.zalletia.letsgo.activities.TagDetailActivity;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.activities.deeplink.ChattingActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.activities.deeplink.TopicFeedsActivity;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.im.UserSession;
import app.util.CommonUtils;
import app.util.DeepLinkRouter;
import app.util.StringUtils2;
import app.util.UrlUtils;

import prefs.PrefKeys;

import java.util.Map;

import logging.Logger;

public class NotificationHelper {

    /**
     * Registers the low-importance share channel on API 26 and later and returns a builder with
     * nothing else set, so the caller must add at least a small icon before posting. Creating a
     * channel whose id already exists does not add a second one, so this can run on every call.
     */
    public static NotificationCompat.Builder buildShareNotification(Context context) {

        NotificationManager mNotifyManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(PrefKeys.SHARE_CHANNEL_ID, "晒图文相关", NotificationManager.IMPORTANCE_LOW);
            mNotifyManager.createNotificationChannel(notificationChannel);
        }

        return new NotificationCompat.Builder(context, PrefKeys.SHARE_CHANNEL_ID);
    }

    @NonNull
    public static NotificationCompat.Builder buildNotification(Context context, String title, String text){
        NotificationManager mNotifyManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(PrefKeys.DEFAULT_CHANNEL_ID, "走起", NotificationManager.IMPORTANCE_HIGH);
            mNotifyManager.createNotificationChannel(notificationChannel);
        }

        return new NotificationCompat.Builder(context, PrefKeys.DEFAULT_CHANNEL_ID)
                .setDefaults(Notification.DEFAULT_ALL)
                .setTicker(title)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.default_app_icon))
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
    }

    /**
     * Picks the activity a tapped push opens, in this order: with no extras, by after_open; with a
     * non-empty jump_url extra, through resolveUrlTarget; otherwise by the numeric push_type. Each
     * branch registers declared parents so Back leads up through them. Any exception, such as a
     * missing or non-numeric push_type or a null after_open, is logged and replaced by
     * MainActivity. The chosen intent is the last one in the stack and carries the push id and
     * title.
     */
    public static TaskStackBuilder buildBackStack(final Context context, UMessage msg){
        Class mainActivityClass = MainActivity.class;
        // Empty by default so attachPushExtras leaves the id extra off when none is found.
        String notificationID = "";
        String notificationName = msg.title;
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent intent;
        try {
            // 获取自定义的 key-value
            if (msg.extra != null && CommonUtils.isPresent(msg.extra.get(PrefKeys.PUSH_NAME_KEY))) {
                // The id is read only when the name key has a value, so a payload carrying an id
                // but no name leaves notificationID empty.
                notificationID = msg.extra.get(PrefKeys.PUSH_ID_KEY);
            }
            Logger.info("[showGoActivity] %s", msg.toString());
            Map<String, String> extra = msg.extra;
            // Without extras the choice falls back to after_open: go_url opens msg.url in the
            // browser, and go_app or any other value opens MainActivity.
            if (extra == null) {
                String actionString = msg.after_open;
                if (actionString.equals("go_app")) {
                    intent = new Intent(context, mainActivityClass);
                    stackBuilder.addParentStack(mainActivityClass);
                } else if (actionString.equals("go_url")) {
                    intent = new Intent(context, WebBrowserActivity.class);
                    intent.putExtra("WebBrowserActivity:url", msg.url);
                    stackBuilder.addParentStack(WebBrowserActivity.class);
                } else {
                    intent = new Intent(context, mainActivityClass);
                    stackBuilder.addParentStack(mainActivityClass);
                }
            } else {
                String url = extra.get("jump_url");
                // A jump_url wins over push_type, so a payload with both never reaches the switch
                // below.
                if (CommonUtils.isPresent(url)) {
                    Pair<Intent, Class> pair = resolveUrlTarget(url, context);
                    // addParentStack adds only the parents declared for that class in the
                    // manifest; the target itself is added by addNextIntent at the end.
                    stackBuilder.addParentStack(pair.second);
                    intent = pair.first;
                } else {
                    // Integer.valueOf throws NumberFormatException when push_type is absent or not
                    // a number, and the catch below turns that into MainActivity; feed_id and
                    // topic_id in cases 1 and 2 behave the same way.
                    int pushType = Integer.valueOf(msg.extra.get("push_type"));
                    switch (pushType){
                        case 0://首页基础
                            intent = new Intent(context, mainActivityClass);
                            stackBuilder.addParentStack(mainActivityClass);
                            break;
                        case 1://吐槽单一
                            intent = new Intent(context, FeedDetailActivity.class);
                            int feedId = Integer.valueOf(msg.extra.get("feed_id"));
                            intent.putExtra("FeedDetailActivity:feedId", feedId);
                            stackBuilder.addParentStack(FeedDetailActivity.class);
                            break;
                        case 2://吐槽话题
                            intent = new Intent(context, TopicFeedsActivity.class);
                            int topicId = Integer.valueOf(msg.extra.get("topic_id"));
                            String mTopicTitle = msg.extra.get("topic_title");
                            intent.putExtra("TopicFeedsActivity:groupId", topicId);
                            intent.putExtra("TopicFeedsActivity:groupTitle",mTopicTitle);
                            stackBuilder.addParentStack(TopicFeedsActivity.class);
                            break;
                        case 6: //标签话题
                            intent = new Intent(context, TagDetailActivity.class);
                            String tagName = msg.extra.get("tag_name");
                            if (StringUtils2.isNotEmpty(tagName)) {
                                intent.putExtra("TagDetailActivity:tag", tagName);
                            }
                            // The tag, post and membership targets use MainActivity's parents
                            // rather than their own, unlike the feed, topic and web cases.
                            stackBuilder.addParentStack(mainActivityClass);
                            break;
                        case 8: //web url
                            intent = new Intent(context, WebBrowserActivity.class);
                            String resourceUrl = msg.extra.get("url");
                            intent.putExtra("WebBrowserActivity:url", resourceUrl);
                            stackBuilder.addParentStack(WebBrowserActivity.class);
                            break;
                        case 9: //晒图
                            intent = new Intent(context, PostDetailActivity.class);
                            String postId = msg.extra.get("post_id");
                            if (StringUtils2.isNotEmpty(postId)) {
                                // Without a post_id the activity opens with no id extra; a
                                // non-numeric one throws and falls back to MainActivity.
                                intent.putExtra("BasePostDetailActivity:postId", Integer.valueOf(postId));
                            }
                            stackBuilder.addParentStack(mainActivityClass);
                            break;
                        case 10://会员详情页
                            UserInfo user = UserSession.getInstance().getUserInfo();
                            // Falls back to MainActivity when no user info is present or the
                            // membership detail URL is empty.
                            if (CommonUtils.isPresent(user) &&
                                    CommonUtils.isPresent(user.getMembershipInfo().getDetailUrl())) {
                                intent = new Intent(context, InAppWebViewActivity.class);
                                intent.putExtra("InAppWebViewActivity:url", user.getMembershipInfo().getDetailUrl());
                            } else {
                                intent = new Intent(context, mainActivityClass);
                            }
                            stackBuilder.addParentStack(mainActivityClass);
                            break;
                        default:
                            // Any other number, e.g. 3, 5 or 7, lands on MainActivity.
                            intent = new Intent(context, mainActivityClass);
                            stackBuilder.addParentStack(mainActivityClass);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e, "showGoActivity");
            intent = new Intent(context, mainActivityClass);
            stackBuilder.addParentStack(mainActivityClass);
        }
        // The push id and title ride on the final intent only, so just the target activity can
        // read them.
        stackBuilder.addNextIntent(attachPushExtras(intent, notificationID, notificationName));
        return stackBuilder;
    }

    /**
     * Does nothing for an empty URL; otherwise it starts the resolved target on top of its
     * declared parents at once, with no push extras because both strings are empty. A non-numeric
     * resource id in a deep link throws out of this method.
     */
    public static void startActivityFromUrl(String url, Context context){
        if (CommonUtils.isPresent(url)){
            Pair<Intent, Class> pair = resolveUrlTarget(url, context);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(pair.second);
            stackBuilder.addNextIntent(attachPushExtras(pair.first, "", ""));
            context.startActivities(stackBuilder.getIntents());
        }
    }

    /**
     * Never returns null: an empty URL or an unmatched deep link gives MainActivity. For non-http
     * URLs the last path segment is the resource id, so a URI that DeepLinkRouter matches as code
     * 9 and whose path ends in /42 opens BusinessDetailActivity for id 42. A non-numeric segment
     * makes Integer.valueOf throw, which buildBackStack catches but this method does not.
     */
    public static Pair<Intent, Class> resolveUrlTarget(String url, Context context) {
        Intent intent;
        if (CommonUtils.isPresent(url)){
            if (UrlUtils.isHttpUrl(url)){
                intent = new Intent(context, WebBrowserActivity.class);
                intent.putExtra("WebBrowserActivity:url",url);
                return new Pair<Intent, Class>(intent, WebBrowserActivity.class);
            } else {
                Uri parsedUri = Uri.parse(url);
                int deeplinkCode = DeepLinkRouter.matchUri(parsedUri);
                // Null when the URI has no path, and Integer.valueOf(null) then throws
                // NumberFormatException; code 34 and the default branch never read it.
                String resourceId = parsedUri.getLastPathSegment();
                switch (deeplinkCode) {
                    case 9:
                        intent = BusinessDetailActivity.buildIntent(context, Integer.valueOf(resourceId));
                        return new Pair<Intent, Class>(intent, BusinessDetailActivity.class);

                    case 10:
                        intent = SubjectDetailActivity.buildIntent(context, Integer.valueOf(resourceId));
                        return new Pair<Intent, Class>(intent, SubjectDetailActivity.class);

                    case 11:
                        intent = PoiTopicDetailActivity.buildIntent(context, Integer.valueOf(resourceId));
                        return new Pair<Intent, Class>(intent, PoiTopicDetailActivity.class);
                    case 12:
                    case 16:
                        intent = PostDetailActivity.buildIntent(context, Integer.valueOf(resourceId));
                        return new Pair<Intent, Class>(intent, PostDetailActivity.class);

                    case 14: //video
                        intent = PostVideoDetailActivity.buildIntent(context, Integer.valueOf(resourceId));
                        return new Pair<Intent, Class>(intent, PostVideoDetailActivity.class);

                    case 15: //article
                        intent = ArticleDetailActivity.buildIntent(context, Integer.valueOf(resourceId));
                        return new Pair<Intent, Class>(intent, ArticleDetailActivity.class);

                    case 1:
                        intent = new Intent(context, PersonalCenterActivity.class);
                        intent.putExtra("PersonalCenterActivity:userId", Integer.valueOf(resourceId));
                        return new Pair<Intent, Class>(intent, PersonalCenterActivity.class);

                    case 2: {
                        // Passed through as null when the query has no utm_source parameter.
                        String utmSource = parsedUri.getQueryParameter("utm_source");
                        intent = FeedDetailActivity.buildIntent(context, Integer.valueOf(resourceId), utmSource);
                        return new Pair<Intent, Class>(intent, FeedDetailActivity.class);
                    }
                    case 3:
                        intent = new Intent(context, TopicFeedsActivity.class);
                        intent.putExtra("TopicFeedsActivity:groupId", Integer.valueOf(resourceId));
                        return new Pair<Intent, Class>(intent, TopicFeedsActivity.class);

                    case 4:
                        intent = PostsInTopicsActivity.buildIntent(context, Integer.valueOf(resourceId));
                        return new Pair<Intent, Class>(intent, PostsInTopicsActivity.class);

                    //私信
                    case 33: {
                        intent = new Intent(context, ChattingActivity.class);
                        intent.putExtra(ChattingActivity.TALKER_ID, Integer.valueOf(resourceId));
                        return new Pair<Intent, Class>(intent, ChattingActivity.class);
                    }
                    //私信列表
                    case 34: {
                        intent = new Intent(context, MessageCenterActivity.class);
                        return new Pair<Intent, Class>(intent, MessageCenterActivity.class);
                    }
                    default: {
                        intent = new Intent(context, MainActivity.class);
                        return new Pair<Intent, Class>(intent, MainActivity.class);
                    }
                }
            }
        } else {
            intent = new Intent(context, MainActivity.class);
            return new Pair<Intent, Class>(intent, MainActivity.class);
        }
    }

    public static void showPushNotification(final Context context, String title, String text, UMessage msg) {
        // The notification id is push_type plus 1001, e.g. push_type "9" gives 1010 and no
        // push_type gives 1001, so a newer push of the same type replaces the older notification.
        // A present but non-numeric push_type throws here, outside buildBackStack's catch.
        int id = 0;
        if (CommonUtils.isPresent(msg.extra) && CommonUtils.isPresent(msg.extra.get("push_type"))) {
            id = Integer.valueOf(msg.extra.get("push_type"));
        }
        id = id + 1001;
        TaskStackBuilder stackBuilder = buildBackStack(context, msg);
        // Extras are not part of PendingIntent identity, so the notification id is the request
        // code; only a later push of the same type, which replaces this notification, updates its
        // extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = buildNotification(context, title, text);
        builder.setContentIntent(resultPendingIntent);
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyManager.notify(id, builder.build());
    }

    /**
     * Always targets the web browser screen for the given url with only its parents behind it, and
     * reuses notification id 1002 and request code 0. Each web push therefore replaces the
     * previous one, and FLAG_UPDATE_CURRENT gives the outstanding PendingIntent the newest url and
     * push extras. msg.extra is read without a null check.
     */
    public static void showWebPushNotification(final Context context, String title, String text, String url, UMessage msg) {
        NotificationCompat.Builder builder = buildNotification(context, title, text);

        // 设置通知点击动作
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("WebBrowserActivity:url", url);
        if (CommonUtils.isPresent(msg.title)) {
            intent.putExtra("push_title", msg.title);
        }
        if (CommonUtils.isPresent(msg.extra.get("push_id"))) {
            intent.putExtra("push_id", msg.extra.get("push_id"));
        }
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(WebBrowserActivity.class);
        stackBuilder.addNextIntent(intent);

        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int notifyId = 1002;
        nm.notify(notifyId, builder.build());
    }

    /**
     * For callers that need only the intent; the class used for the back stack is dropped.
     */
    public static Intent resolveIntent(String url, Context context) {
        return resolveUrlTarget(url, context).first;
    }

    /**
     * Mutates and returns the same intent; an empty name or id is skipped rather than stored as an
     * empty extra.
     */
    public static Intent attachPushExtras(Intent intent, String notificationID, String notificationName) {
        if (CommonUtils.isPresent(notificationName)) {
            intent.putExtra(PrefKeys.PUSH_NAME_KEY, notificationName);
        }
        if (CommonUtils.isPresent(notificationID)) {
            intent.putExtra(PrefKeys.PUSH_ID_KEY, notificationID);
        }
        return intent;
    }
}
