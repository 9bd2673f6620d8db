package app.bean;

import com.zalletia.letsgo.pojo.proto.coupon.FeedCoupon;

public class FeedCouponFetchEvent {
    /**
     * Not final; feedCoupon may be null and can be replaced later.
     */
    public FeedCoupon feedCoupon;
    public FeedCouponFetchEvent(FeedCoupon feedCoupon){
        this.feedCoupon = feedCoupon;
    }
}
