package app.bean;

import com.zalletia.letsgo.pojo.proto.coupon.Coupon;

public class CouponSelectEvent {
    public final Coupon coupon;
    public boolean flag;

    /**
     * flag defaults to true when only a coupon is given.
     */
    public CouponSelectEvent(Coupon coupon) {
        this.coupon = coupon;
        flag = true;
    }

    public CouponSelectEvent(Coupon coupon, boolean flag) {
        this.coupon = coupon;
        this.flag = flag;
    }
}
