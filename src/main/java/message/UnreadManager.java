package message;

import android.util.Pair;

import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.bean.EmptyHolderQ0;
import app.im.UserSession;
import app.service.ServiceLocator;
import app.util.PreferenceUtils;

import java.util.Arrays;
import java.util.List;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * Unread counts of the message-center categories (likes, comments, system messages, follows),
 * kept per user in preferences under the keys that the message screens read and reset, e.g.
 * likes_unread_count_42. refresh asks the server how many messages came in since each category
 * was last opened.
 */
public class UnreadManager {
    private static final UnreadManager instance = new UnreadManager();

    /** Message type (as the server and SubMessageFragment number them) and its key name. */
    private static final List<Pair<Integer, String>> CATEGORIES = Arrays.asList(
            new Pair<>(5, "likes"),
            new Pair<>(6, "comment"),
            new Pair<>(4, "system_message"),
            new Pair<>(7, "follow_message"));

    public static UnreadManager getInstance() {
        return instance;
    }

    /**
     * The sum over all categories for the logged-in user; 0 without one.
     */
    public int getUnreadCount() {
        UserInfo user = UserSession.getInstance().getUserInfo();
        if (user == null) {
            return 0;
        }
        long count = 0;
        for (Pair<Integer, String> category : CATEGORIES) {
            count += PreferenceUtils.getLong(countKey(category.second, user));
        }
        return (int) count;
    }

    /**
     * Fetches each category's count since it was last opened and stores it; each stored count is
     * announced with an EmptyHolderQ0 (unread counts changed).
     */
    public void refresh() {
        UserInfo user = UserSession.getInstance().getUserInfo();
        if (user == null || !UserSession.getInstance().hasAuthToken()) {
            return;
        }
        for (Pair<Integer, String> category : CATEGORIES) {
            long since = PreferenceUtils.getLong(String.format("fetch_%s_unread_timestamp", category.second));
            String key = countKey(category.second, user);
            ServiceLocator.getConfigService().getUnreadMessageCount(category.first, since)
                    .subscribe(messages -> {
                        PreferenceUtils.putLong(key, (long) messages.size());
                        EventBus.getDefault().post(new EmptyHolderQ0());
                    }, e -> Logger.error(e, "unread count of %s", category.second));
        }
    }

    private static String countKey(String name, UserInfo user) {
        return String.format("%s_unread_count_%d", name, user.getId());
    }
}
