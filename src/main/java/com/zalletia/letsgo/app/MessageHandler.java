/*
 * Receives typed instant messages for the IM client and ignores the ones sent by the current user.
 * Each incoming message is stored through SqlBriteHelper and posted on the default EventBus. When
 * NotificationUtil reports no key for its conversation, the message also becomes a system
 * notification. The notification text is chosen by message type, and its title comes from an
 * asynchronous user-info lookup on the sender id, so the notification appears only after that
 * lookup succeeds. A client whose id differs from the one AVImClientManager holds is closed
 * instead of handled.
 */
package com.zalletia.letsgo.app;

import android.content.Context;
import android.content.Intent;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.zalletia.letsgo.Const;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.aio.model.SqlBriteHelper;
import com.zalletia.letsgo.broadcast.NotificationBroadcastReceiver;
import com.zalletia.letsgo.events.ImTypedMessageReceivedEvent;
import com.zalletia.letsgo.leancloud.AVIMFeedMessage;
import com.zalletia.letsgo.leancloud.AVIMPostMessage;
import com.zalletia.letsgo.managers.AVImClientManager;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.utils.NotificationUtil;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MessageHandler extends AVIMTypedMessageHandler<AVIMTypedMessage> {

    /**
     * Used to resolve string resources and to build both the notification intent and the
     * notification.
     */
    private Context context;

    public MessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        try {
            String clientId = AVImClientManager.getInstance().getClientId();
            // Only the client currently held by AVImClientManager is served; any other client that
            // reaches this handler is closed without handling the message.
            if (client.getClientId().equals(clientId)) {
                // Messages sent by this client id itself are skipped, so they are neither stored,
                // posted nor notified.
                if (!message.getFrom().equals(clientId)) {
                    SqlBriteHelper.getInstance().saveIncomingMessage(message, conversation);
                    postReceivedEvent(message, conversation);
                    if (NotificationUtil.isNotificationKeyAbsent(conversation.getConversationId())) {
                        showNotification(message, conversation);
                    }
                }
            } else {
                client.close(null);
            }
        } catch (IllegalStateException e) {
            Timber.e(e, "[AVIM] onMessage Error");
            client.close(null);
        }
    }

    private void postReceivedEvent(AVIMTypedMessage message, AVIMConversation conversation) {
        ImTypedMessageReceivedEvent event = new ImTypedMessageReceivedEvent();
        event.message = message;
        event.conversation = conversation;
        EventBus.getDefault().post(event);
    }

    private void showNotification(AVIMTypedMessage message, AVIMConversation conversation) {
        // Unrecognised message types fall back to the unsupported-message string.
        String content = context.getString(R.string.unsupported_msg);
        if (message instanceof AVIMTextMessage) {
            content = ((AVIMTextMessage) message).getText();
        } else if (message instanceof AVIMImageMessage) {
            content = context.getString(R.string.image_msg);
        } else if (message instanceof AVIMPostMessage) {
            content = ((AVIMPostMessage) message).getPostContent();
        } else if (message instanceof AVIMFeedMessage) {
            content = ((AVIMFeedMessage) message).getFeedContent();
        }

        // Copied into a final local because content is reassigned and the lambda below may only
        // capture effectively final variables.
        final String text = content;

        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.putExtra(Const.LC.EXTRA_CONVERSATION_ID, conversation.getConversationId());
        intent.putExtra(Const.LC.EXTRA_FROM_ID, message.getFrom());
        // The sender id is parsed as an int for the lookup; the notification is sent from the
        // success callback, and errors are only logged.
        APIManager.getUserService()
                .getUserInfo(Integer.parseInt(message.getFrom()))
                .a(o -> sendNotification(text, intent, o),
                        o -> Timber.e(o, "In sendNotification Error, getUserService")
                );
    }

    void sendNotification(final String text, Intent intent, UserInfo userInfo) {
        NotificationUtil.showNotification(context, userInfo.getName(), text, intent);
    }

}
