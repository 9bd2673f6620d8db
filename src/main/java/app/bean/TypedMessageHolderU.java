package app.bean;

import cn.leancloud.im.v2.LCIMTypedMessage;

public class TypedMessageHolderU {
    public LCIMTypedMessage typedMessage;

    public TypedMessageHolderU(LCIMTypedMessage typedMessage) {
        // Not final; typedMessage may be null and can be replaced later.
        this.typedMessage = typedMessage;
    }
}
