/*
 * Has no constructor; callers set the message, its conversation and the previous message id
 * directly, and unset fields stay null.
 */
package app.bean;

import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMTypedMessage;

public class MessageStatusEvent {
    public LCIMTypedMessage message ;
    public LCIMConversation conversation;
    public String oldMessageId;
}
