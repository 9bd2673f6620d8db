/*
 * Holds one AVIMTypedMessage in a public, non-final field set by the constructor.
 */
package com.zalletia.letsgo.events;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class ImResendMessageEvent {
    public ImResendMessageEvent(AVIMTypedMessage message) {
        this.message = message;
    }

    public AVIMTypedMessage message;
}
