package app.bean;

import cn.leancloud.im.v2.LCIMConversation;

public class ConversationHolderT {
    /**
     * Not final; mConversation may be null and can be replaced later.
     */
    public LCIMConversation mConversation;

    public ConversationHolderT(LCIMConversation mConversation){
        this.mConversation = mConversation;
    }
}
