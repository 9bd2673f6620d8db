package app.bean;

import cn.leancloud.im.v2.LCIMConversation;

public class ConversationHolderS {
    /**
     * Not final; mConversation may be null and can be replaced later.
     */
    public LCIMConversation mConversation;

    public ConversationHolderS(LCIMConversation mConversation){
        this.mConversation = mConversation;
    }
}
