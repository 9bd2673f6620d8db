/*
 * Has no constructor; both fields start null until a caller assigns them.
 */
package app.bean;

import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMTypedMessage;

public class MessageReceivedEvent {
    public LCIMTypedMessage message;
    public LCIMConversation conversation;
}
