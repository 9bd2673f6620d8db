/*
 * Holds one FeedDetail in a public, non-final field set by the constructor.
 */
package app.bean;

import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

public class ActivityFeedClickEvent {
    public FeedDetail feedDetail;

    public ActivityFeedClickEvent(FeedDetail feedDetail) {
        this.feedDetail = feedDetail;
    }
}
