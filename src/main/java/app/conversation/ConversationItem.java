/*
 * Holds an LCIMConversation together with a public long updatedAt value.
 */
package app.conversation;

import cn.leancloud.im.v2.LCIMConversation;

public class ConversationItem {
    public LCIMConversation conversation;
    public long updatedAt;
}
