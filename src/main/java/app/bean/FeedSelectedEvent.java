/*
 * Carries one FeedDetail in a public final field fixed at construction.
 */
package app.bean;

import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

public class FeedSelectedEvent {
    public final FeedDetail feedDetail;

    public FeedSelectedEvent(FeedDetail feedDetail) {
        this.feedDetail = feedDetail;
    }
}
