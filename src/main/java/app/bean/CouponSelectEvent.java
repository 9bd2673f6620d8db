package app.bean;

import com.zalletia.letsgo.pojo.proto.coupon.Coupon;

public class CouponSelectEvent {
    public final Coupon coupon;
    public boolean usable;

    /**
     * usable defaults to true when only a coupon is given.
     */
    public CouponSelectEvent(Coupon coupon) {
        this.coupon = coupon;
        usable = true;
    }

    public CouponSelectEvent(Coupon coupon, boolean usable) {
        this.coupon = coupon;
        this.usable = usable;
    }
}
