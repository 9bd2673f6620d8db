/*
 * Builds string-keyed attribute maps for app analytics events and reports them through
 * MobclickAgent, using XmApplication.getInstance() as the Context. Most log methods fill a fresh
 * HashMap with ids turned into text by String.valueOf, plus titles or types, and pass it with a
 * fixed or caller-supplied event name to sendEventWithMap. Only the send methods at the bottom
 * call MobclickAgent, and sendEventValue alone takes its Context from the caller along with a
 * numeric amount. No state is kept between calls, so the methods may be called in any order.
 */
package app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.coupon.Coupon;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.user.Message;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvents {
    /**
     * The event name comes from the caller, and the title goes into the map exactly as passed,
     * without String.valueOf. A null title is therefore stored as a null value rather than as the
     * text "null".
     */
    public static void logSubjectEvent(String eventName, int subjectId, String title) {
        HashMap<String, String> values = new HashMap<>();
        values.put("subject_id", String.valueOf(subjectId));
        values.put("title", title);
        sendEventWithMap(eventName, values);
    }
    
    public static void logTitledEvent(String title, String eventName) {
        HashMap<String, String > values = new HashMap<>();
        values.put("title", title);
        sendEventWithMap(eventName, values);
    }

    public static void logUserEvent(String eventName, int userId) {
        HashMap<String, String > values = new HashMap<>();
        values.put("user_id", String.valueOf(userId));
        sendEventWithMap(eventName, values);
    }

    public static void logBannerArticleClick(Banner banner) {
        HashMap<String, String > values = new HashMap<>();
        values.put("source", "banner");
        // The post_id value comes from getCommonId() rather than from the banner's own getId(),
        // which logBannerClick uses for banner_id.
        values.put("post_id", String.valueOf(banner.getCommonId()));
        sendEventWithMap("article_click_from_banner", values);
    }

    public static void logFeedOriginalPicClick(FeedDetail feed) {
        HashMap<String, String > values = new HashMap<>();
        values.put("feed_id", String.valueOf(feed.getId()));
        // The title is converted with String.valueOf here, whereas logFeedTitleEvent stores the
        // caller's string directly.
        values.put("title", String.valueOf(feed.getTitle()));
        sendEventWithMap("feed_click_to_view_original_pic", values);
    }

    public static void logMainBannerClick(int bannerId) {
        HashMap<String, String > values = new HashMap<>();
        values.put("banner_id", String.valueOf(bannerId));
        sendEventWithMap("banner_click_from_main_page", values);
    }
    public static void logBannerClick(Banner banner) {
        HashMap<String, String > values = new HashMap<>();
        values.put("banner_id", String.valueOf(banner.getId()));
        values.put("type", String.valueOf(banner.getType()));
        values.put("title", String.valueOf(banner.getTitle()));
        sendEventWithMap("banner_click", values);
    }

    public static void logPostCollect(XMPost postDetail) {
        HashMap<String, String > values = new HashMap<>();
        values.put("post_id", String.valueOf(postDetail.getId()));
        // Only type 4 is reported as "article", and every other value, including 0 or negatives,
        // is reported as "post". For example, getType() returning 4 gives article and returning 2
        // gives post.
        values.put("type", postDetail.getType() != 4 ? "post" : "article");
        sendEventWithMap("post_collect", values);
    }

    public static void logArticleContinueEdit(int postId) {
        HashMap<String, String > values = new HashMap<>();
        values.put("post_id", String.valueOf(postId));
        values.put("post_type", "article");
        sendEventWithMap("article_continue_edit", values);
    }

    public static void logFeedEvent(String eventName, int feedId) {
        HashMap<String, String > values = new HashMap<>();
        values.put("feed_id", String.valueOf(feedId));
        sendEventWithMap(eventName, values);
    }

    public static void logFeedTitleEvent(String eventName, int feedId, String feedTitle) {
        HashMap<String, String > values = new HashMap<>();
        values.put("feed_id", String.valueOf(feedId));
        values.put("title", feedTitle);
        sendEventWithMap(eventName, values);
    }

    public static void logTopicClick(int topicId, String topicTitle) {
        HashMap<String, String > values = new HashMap<>();
        values.put("topic_id", String.valueOf(topicId));
        values.put("title", topicTitle);
        sendEventWithMap("topic_click", values);
    }

    public static void logInvitationEvent(String eventName, int invitationId) {
        HashMap<String, String > values = new HashMap<>();
        values.put("invitation_id", String.valueOf(invitationId));
        sendEventWithMap(eventName, values);
    }

    public static void logTitledEventCopy(String title, String eventName) {
        // This method only delegates, so it sends exactly what logTitledEvent sends for the same
        // title and event name, in the same argument order.
        logTitledEvent(title, eventName);
    }

    public static void logMessageClick(Message message) {
        // The event is sent only when CommonUtils.isPresent accepts the message; otherwise the
        // call does nothing.
        if (CommonUtils.isPresent(message)){
            HashMap<String, String> values = new HashMap<>();
            values.put("banner_id", String.valueOf(message.getId()));
            values.put("title", String.valueOf(message.getTitle()));
            sendEventWithMap("message_click", values);
        }
    }

    public static void logBuySuccess(int feedId, String fee) {
        HashMap<String, String> values = new HashMap<>();
        values.put("feed_id", String.valueOf(feedId));
        // A fee that StringUtils2.isEmpty flags is sent as an empty string rather than passed
        // through.
        values.put("fee", StringUtils2.isEmpty(fee) ? "" : fee);
        sendEventWithMap("buy_successfully", values);
    }

    public static void logPoiEvent(String eventName, int poiId) {
        HashMap<String, String> values = new HashMap<>();
        values.put("poi_id", String.valueOf(poiId));
        sendEventWithMap(eventName, values);
    }

    public static void logPostClick(int postId, int postType) {
        HashMap<String, String > values = new HashMap<>();
        values.put("post_id", String.valueOf(postId));
        // The post type is sent as its number in text, so 4 becomes "4". Unlike logPostCollect, it
        // is not mapped to a word.
        values.put("post_type", String.valueOf(postType));
        sendEventWithMap("post_click", values);
    }

    public static void logPostEvent(String eventName, int postId) {
        HashMap<String, String > values = new HashMap<>();
        values.put("post_id", String.valueOf(postId));
        sendEventWithMap(eventName, values);
    }

    public static void logPostTypeEvent(String eventName, int postId, int postType) {
        HashMap<String, String > values = new HashMap<>();
        values.put("post_id", String.valueOf(postId));
        values.put("post_type", String.valueOf(postType));
        sendEventWithMap(eventName, values);
    }

    public static void logPostOriginalPicClick(int postId) {
        HashMap<String, String > values = new HashMap<>();
        values.put("post_id", String.valueOf(postId));
        sendEventWithMap("post_click_to_view_original_pic", values);
    }

    public static void logPostTopicClick(int topicId) {
        HashMap<String, String > values = new HashMap<>();
        values.put("topic_id", String.valueOf(topicId));
        sendEventWithMap("post_topic_click", values);
    }

    public static void logInvitationCenterClick() {
        // Sends a bare event name with no attribute map.
        sendSimpleEvent("invitation_center_click_from_banner");
    }

    public static void logCouponSelectClick(Coupon coupon) {
        HashMap<String, String> values = new HashMap<>();
        // Only the coupon's amount is recorded, as text, and no id identifies which coupon was
        // chosen.
        values.put("amount", String.valueOf(coupon.getAmount()));
        sendEventWithMap("feed_coupon_select_click", values);
    }

    public static void logSubjectClick(int subjectId) {
        HashMap<String, String> values = new HashMap<>();
        values.put("subject_id", String.valueOf(subjectId));
        sendEventWithMap("subject_click", values);
    }

    /**
     * Unlike the other senders, this one uses the caller's Context and passes amount to
     * onEventValue as the event's numeric value alongside the map.
     */
    public static void sendEventValue(Context context, String eventName, HashMap<String, String> values, int amount) {
        MobclickAgent.onEventValue(context, eventName, values, amount);
    }

    /**
     * Makes the same call as sendSimpleEvent: both report a bare event name with the application
     * instance as Context.
     */
    public static void sendEvent(String eventName) {
        MobclickAgent.onEvent(XmApplication.getInstance(), eventName);
    }

    /**
     * Accepts any Map, while sendEventWithMap, which all the log helpers use, requires a HashMap.
     */
    public static void sendMappedEvent(String eventName, Map<String, String> values) {
        MobclickAgent.onEvent(XmApplication.getInstance(), eventName, values);
    }

    public static void sendSimpleEvent(String eventName) {
        MobclickAgent.onEvent(XmApplication.getInstance(), eventName);
    }

    public static void sendEventWithMap(String eventName, HashMap<String, String > values) {
        MobclickAgent.onEvent(XmApplication.getInstance(), eventName, values);
    }

    public static void logNoop() {

    }

    public static void logNoopWithId(int id) {

    }

    public static void logNoopWithIdAndTitle(int id, String title) {

    }

    public static void logNoopWithTwoStrings(String first, String second) {

    }

    public static void logNoopWithTwoIds(int first, int second) {

    }
}
