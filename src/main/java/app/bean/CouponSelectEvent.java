package app.bean;

import com.zalletia.letsgo.pojo.proto.coupon.Coupon;

public class CouponHolderD {
    public final Coupon coupon;
    public boolean flag;

    /**
     * flag defaults to true when only a coupon is given.
     */
    public CouponHolderD(Coupon coupon) {
        this.coupon = coupon;
        flag = true;
    }

    public CouponHolderD(Coupon coupon, boolean flag) {
        this.coupon = coupon;
        this.flag = flag;
    }
}
