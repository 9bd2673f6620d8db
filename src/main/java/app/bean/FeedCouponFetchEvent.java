package app.bean;

import com.zalletia.letsgo.pojo.proto.coupon.FeedCoupon;

public class FeedCouponHolderQ {
    /**
     * Not final; feedCoupon may be null and can be replaced later.
     */
    public FeedCoupon feedCoupon;
    public FeedCouponHolderQ(FeedCoupon feedCoupon){
        this.feedCoupon = feedCoupon;
    }
}
