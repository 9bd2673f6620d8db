package app.message;

import com.zalletia.letsgo.pojo.proto.UnReadMessage;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.bean.UnreadRefreshEvent;
import app.im.UserSession;
import app.service.ServiceLocator;
import app.util.PreferenceUtils;

import java.util.List;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * Unread counts of the four notification lists (system, likes, comments, follows). Each count is
 * stored per user under "<name>_unread_count_<userId>"; opening a list (SubMessageFragment) sets
 * it to 0 and stores the time under "fetch_<name>_unread_timestamp", and refresh asks the server
 * for the messages that arrived since.
 */
public class UnreadManager {
    /** The message types (SubMessageFragment's sub types) and the names their values are kept under. */
    public static final int[] TYPES = {4, 5, 6, 7};
    public static final String[] NAMES = {"system_message", "likes", "comment", "follow_message"};

    public static volatile UnreadManager instance;

    public static UnreadManager getInstance() {
        if (instance == null) {
            synchronized (UnreadManager.class) {
                if (instance == null) {
                    instance = new UnreadManager();
                }
            }
        }
        return instance;
    }

    public static String countKey(String name, int userId) {
        return String.format("%s_%d", name + "_unread_count", userId);
    }

    public static String timestampKey(String name) {
        return "fetch_" + name + "_unread_timestamp";
    }

    /**
     * The sum of the stored counts of the signed-in user; 0 without one.
     */
    public int getUnreadCount() {
        UserInfo user = UserSession.getInstance().getUserInfo();
        if (user == null) {
            return 0;
        }
        long count = 0;
        for (String name : NAMES) {
            count += PreferenceUtils.getLong(countKey(name, user.getId()));
        }
        return (int) count;
    }

    /**
     * Stores, per type, how many messages arrived since its list was last opened, and after each
     * posts UnreadRefreshEvent, the unread refresh that MainActivity and MineFragment listen for.
     * Nothing is asked without a signed-in user.
     */
    public void refresh() {
        UserInfo user = UserSession.getInstance().getUserInfo();
        if (user == null || !UserSession.getInstance().hasAuthToken()) {
            return;
        }
        for (int i = 0; i < TYPES.length; i++) {
            String key = countKey(NAMES[i], user.getId());
            ServiceLocator.getConfigService()
                    .getUnreadMessageCount(TYPES[i], PreferenceUtils.getLong(timestampKey(NAMES[i])))
                    .subscribe(messages -> onCounted(key, messages), UnreadManager::onRefreshError);
        }
    }

    public static void onCounted(String key, List<UnReadMessage> messages) {
        PreferenceUtils.putLong(key, messages.size());
        EventBus.getDefault().post(new UnreadRefreshEvent());
    }

    public static void onRefreshError(Throwable throwable) {
        Logger.warn("unread refresh failed: %s", throwable.getMessage());
    }
}
