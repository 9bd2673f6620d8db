/*
 * Holds one Coupon in a final field set by the constructor.
 */
package com.zalletia.letsgo.events;

import com.zalletia.letsgo.pojo.proto.coupon.Coupon;

public class CouponEvent {
    public CouponEvent(Coupon coupon) {
        this.coupon = coupon;
    }
    public final Coupon coupon;
}
