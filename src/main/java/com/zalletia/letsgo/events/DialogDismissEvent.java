/*
 * Carries no data; the event's type alone is the whole message.
 */
package com.zalletia.letsgo.events;

/**
 * 对话框消失事件
 */
public class DialogDismissEvent {
    public DialogDismissEvent() {

    }
}
