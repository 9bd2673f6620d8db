/*
 * Carries one Topic in a public final field fixed at construction.
 */
package app.bean;

import com.zalletia.letsgo.pojo.proto.post.Topic;

public class TopicSelectedEvent {
    public final Topic topic;

    public TopicSelectedEvent(Topic topic) {
        this.topic = topic;
    }
}
