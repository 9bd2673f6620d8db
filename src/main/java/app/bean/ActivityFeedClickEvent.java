package app.bean;

import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;

public class FeedDetailHolderA {
    /**
     * Not final, so feedDetail can be replaced after construction.
     */
    public FeedDetail feedDetail;

    public FeedDetailHolderA(FeedDetail feedDetail) {
        this.feedDetail = feedDetail;
    }
}
