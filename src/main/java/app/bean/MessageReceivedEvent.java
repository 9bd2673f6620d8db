package app.bean;

import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMTypedMessage;

/**
 * No constructor; both fields stay null until assigned.
 */
public class MessageConversationHolderV {
    public LCIMTypedMessage message;
    public LCIMConversation conversation;
}
