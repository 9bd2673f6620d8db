/*
 * Holds one AVIMConversation; the field is public and not final, so receivers can reassign it.
 */
package com.zalletia.letsgo.events;

import com.avos.avoscloud.im.v2.AVIMConversation;

public class ImConversationDeleteEvent {
    public ImConversationDeleteEvent(AVIMConversation conversation) {
        this.conversation = conversation;
    }

    public AVIMConversation conversation;
}
