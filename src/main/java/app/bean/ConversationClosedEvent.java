/*
 * Holds one LeanCloud IM conversation in a public, non-final field set by the constructor.
 */
package app.bean;

import cn.leancloud.im.v2.LCIMConversation;

public class ConversationClosedEvent {
    public LCIMConversation mConversation;

    public ConversationClosedEvent(LCIMConversation mConversation){
        this.mConversation = mConversation;
    }
}
