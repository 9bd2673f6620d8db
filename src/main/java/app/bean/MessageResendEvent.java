package app.bean;

import cn.leancloud.im.v2.LCIMTypedMessage;

public class TypedMessageHolderU {
    public LCIMTypedMessage message;

    public TypedMessageHolderU(LCIMTypedMessage message) {
        // Not final; message may be null and can be replaced later.
        this.message = message;
    }
}
