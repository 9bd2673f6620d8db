/*
 * Handles instant messages delivered to the IM client, acting on them only when the receiving
 * client's id matches the one AvImClientManager holds; any other client is closed. A message from
 * someone else is posted as a MessageReceivedEvent on the default EventBus. When NotificationUtil
 * reports no key for the conversation, it also becomes a system notification whose text depends on
 * the message type and whose title is the sender's name, looked up asynchronously from the cache
 * store.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;

import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.LCIMTypedMessageHandler;
import cn.leancloud.im.v2.messages.LCIMImageMessage;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import app.bean.UnreadRefreshEvent;
import app.bean.MessageReceivedEvent;
import app.im.AvImClientManager;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import com.zalletia.letsgo.utils.NotificationUtil;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.broadcast.NotificationBroadcastReceiver;
import com.zalletia.letsgo.leancloud.LCIMFeedMessage;
import com.zalletia.letsgo.leancloud.LCIMPostMessage;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import prefs.PrefKeys;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

/**
 * 消息接收响应类
 */

public class ChatMessageHandler extends LCIMTypedMessageHandler<LCIMTypedMessage> {
    /**
     * Needed for string resources and for the notification intent, so it must be set before
     * showMessageNotification runs.
     */
    public Context context;

    public ChatMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onMessage(LCIMTypedMessage message, LCIMConversation conversation, LCIMClient client) {
        try {
            String avClientId = AvImClientManager.getInstance().getClientId();
            if (client.getClientId().equals(avClientId)) {
                //如果是发自己的消息，不需要处理
                if (!message.getFrom().equals(avClientId)) {
                    // The event goes out before the notification check, so subscribers get every
                    // message from others, including ones that show no notification.
                    postMessageEvent(message, conversation);
                    if (NotificationUtil.isNotificationKeyAbsent(conversation.getConversationId())) {
                        showMessageNotification(message, conversation);
                    }
                }
            } else {
                //客户端属于其他账户，需要关闭
                client.close(null);
            }
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught: it is logged and the client is closed with no
            // callback, while other exceptions pass up.
            Logger.error(e, "[LCIM] onMessage Error");
            client.close(null);
        }
    }

    public final void postMessageEvent(LCIMTypedMessage message, LCIMConversation conversation) {
        MessageReceivedEvent event = new MessageReceivedEvent();
        event.message = message;
        event.conversation = conversation;
        EventBus.getDefault().post(event);
    }

    /**
     * 为消息展示通知栏
     */
    public final void showMessageNotification(LCIMTypedMessage message, LCIMConversation conversation) {
        if (CommonUtils.isEmpty(conversation) || CommonUtils.isEmpty(message)) {
            return;
        }
        // Starts from the unsupported-type text, so any message type not matched below still gets
        // a readable line.
        String notificationContentText = context.getString(R.string.unsupported_text);
        if (message instanceof LCIMTextMessage) {
            notificationContentText = ((LCIMTextMessage) message).getText();
        } else if (message instanceof LCIMImageMessage) {
            notificationContentText = context.getString(R.string.item_image);
        } else if (message instanceof LCIMPostMessage) {
            notificationContentText = ((LCIMPostMessage) message).getPostContent();
        } else if (message instanceof LCIMFeedMessage) {
            notificationContentText = ((LCIMFeedMessage) message).getFeedContent();
        }

        final String messageText = notificationContentText;
        // Posted before the user lookup, so the unread refresh happens even if that lookup later
        // fails.
        EventBus.getDefault().post(new UnreadRefreshEvent());

        final Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.putExtra(PrefKeys.NotificationExtras.CONVERSATION_ID, conversation.getConversationId());
        intent.putExtra(PrefKeys.NotificationExtras.MEMBER_ID, message.getFrom());

        // The sender id is parsed as a decimal int, e.g. "1024" becomes user 1024; the
        // notification appears only once the cache store emits that user.
        ServiceLocator.getCacheStore().getUser(Integer.parseInt(message.getFrom()))
                .subscribe(user -> showNotification(messageText, intent, user), e -> logSendError(e));
    }

    private void showNotification(String notificationContentText, Intent intent, UserInfo user) throws Exception {
        NotificationUtil.showNotification(context, user.getName(), notificationContentText, intent);
    }

    /**
     * Error callback for the user lookup; it only logs, so that message gets no notification.
     */
    public static void logSendError(Throwable e) throws Exception {
        Logger.error(e, "In sendNotification Error, getUserService");
    }
}
