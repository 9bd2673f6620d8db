/*
 * Pairs an IM conversation with a long timestamp in one plain holder whose two fields are public
 * and mutable.
 */
package com.zalletia.letsgo.aio.model;

import com.avos.avoscloud.im.v2.AVIMConversation;

public class XMConversation {
    public AVIMConversation conversation;
    public long timestamp;

    public XMConversation(AVIMConversation conversation, long timestamp) {
        this.conversation = conversation;
        this.timestamp = timestamp;
    }
}
