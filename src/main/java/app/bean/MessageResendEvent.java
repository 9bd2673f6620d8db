package app.bean;

import cn.leancloud.im.v2.LCIMTypedMessage;

public class MessageResendEvent {
    public LCIMTypedMessage message;

    public MessageResendEvent(LCIMTypedMessage message) {
        // Not final; message may be null and can be replaced later.
        this.message = message;
    }
}
