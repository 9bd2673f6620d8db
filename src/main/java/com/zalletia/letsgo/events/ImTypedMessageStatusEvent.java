/*
 * Groups a message id, its conversation and the typed message; all three fields are public,
 * mutable and null until assigned.
 */
package com.zalletia.letsgo.events;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class ImTypedMessageStatusEvent {
    public String messageId;
    public AVIMConversation conversation;
    public AVIMTypedMessage message;
}
