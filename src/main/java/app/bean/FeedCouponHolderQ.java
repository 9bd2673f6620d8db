package app.bean;

import com.zalletia.letsgo.pojo.proto.coupon.FeedCoupon;

public class FeedCouponHolderQ {
    /**
     * Not final; mFeedCoupon may be null and can be replaced later.
     */
    public FeedCoupon mFeedCoupon;
    public FeedCouponHolderQ(FeedCoupon feedCoupon){
        mFeedCoupon = feedCoupon;
    }
}
