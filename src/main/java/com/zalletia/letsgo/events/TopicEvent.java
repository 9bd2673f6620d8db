/*
 * Holds one Topic in a final field set by the constructor.
 */
package com.zalletia.letsgo.events;

import com.zalletia.letsgo.pojo.proto.post.Topic;

public class TopicEvent {
    public TopicEvent(Topic topic) {
        this.topic = topic;
    }

    public final Topic topic;
}
