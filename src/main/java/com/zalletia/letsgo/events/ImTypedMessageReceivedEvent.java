/*
 * Pairs a conversation with a typed message; there is no constructor, so both fields start null
 * until the sender assigns them.
 */
package com.zalletia.letsgo.events;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class ImTypedMessageReceivedEvent {
    public AVIMConversation conversation;
    public AVIMTypedMessage message;
}
