/*
 * Carries no fields; the event's type alone is the signal.
 */
package com.zalletia.letsgo.events;

public class SendToUserEvent {
    public SendToUserEvent() {

    }
}
