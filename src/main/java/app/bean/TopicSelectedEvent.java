package app.bean;

import com.zalletia.letsgo.pojo.proto.post.Topic;

public class TopicHolderC {
    public final Topic topic;

    /**
     * Stores the given Topic reference unchanged; null is not rejected.
     */
    public TopicHolderC(Topic topic) {
        this.topic = topic;
    }
}
