/*
 * Looks up the ten views PromotionFragment uses by their ids in its inflated layout and sets them
 * to null on unbind. The EditText, the Button and the three tab TextViews are fetched with
 * findRequiredViewAsType, which also checks their class. The panels and underlines only need to be
 * Views. A missing id or a wrong type makes binding fail at once.
 */
package com.zalletia.letsgo.views.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PromotionFragment_ViewBinding implements Unbinder {
  public PromotionFragment target;

  @UiThread
  public PromotionFragment_ViewBinding(PromotionFragment target, View source) {
    this.target = target;

    target.promotionEt = Utils.findRequiredViewAsType(source, R.id.did_scan, "field 'promotionEt'", EditText.class);
    target.redeemBtn = Utils.findRequiredViewAsType(source, R.id.redeem, "field 'redeemBtn'", Button.class);
    target.couponRedeemLl = Utils.findRequiredView(source, R.id.alter_coupon_code, "field 'couponRedeemLl'");
    target.giftCardLl = Utils.findRequiredView(source, R.id.gift_card_layout, "field 'giftCardLl'");
    target.canUseTv = Utils.findRequiredViewAsType(source, R.id.can_use, "field 'canUseTv'", TextView.class);
    target.usedTv = Utils.findRequiredViewAsType(source, R.id.used, "field 'usedTv'", TextView.class);
    target.expiredTv = Utils.findRequiredViewAsType(source, R.id.expired, "field 'expiredTv'", TextView.class);
    target.canUseUnderline = Utils.findRequiredView(source, R.id.can_use_underline, "field 'canUseUnderline'");
    target.usedUnderline = Utils.findRequiredView(source, R.id.used_underline, "field 'usedUnderline'");
    target.expiredUnderline = Utils.findRequiredView(source, R.id.expired_underline, "field 'expiredUnderline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionFragment target = this.target;
    // The target is read into a local and the field is cleared first, so a second unbind throws
    // instead of clearing nothing. After unbind, code that touches these view fields finds null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promotionEt = null;
    target.redeemBtn = null;
    target.couponRedeemLl = null;
    target.giftCardLl = null;
    target.canUseTv = null;
    target.usedTv = null;
    target.expiredTv = null;
    target.canUseUnderline = null;
    target.usedUnderline = null;
    target.expiredUnderline = null;
  }
}
