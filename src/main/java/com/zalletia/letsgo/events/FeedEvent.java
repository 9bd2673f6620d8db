/*
 * Holds one FeedDetail in a final field set by the constructor.
 */
package com.zalletia.letsgo.events;

import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

public class FeedEvent {
    public FeedEvent(FeedDetail feedDetail) {
        this.feedDetail = feedDetail;
    }

    public final FeedDetail feedDetail;
}
