/*
 * Copies the eleven coupon-card views out of a row's view tree into a
 * CouponsAdapter.CouponViewHolder and later releases them. The constructor resolves each field by
 * its resource id against the source view. unbind nulls the same eleven fields, and it clears its
 * own target first, so only the first call per binding succeeds and a repeated call finds nothing
 * to clear.
 */
package com.zalletia.letsgo.views.adapter.feed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CouponsAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is recognised.
   */
  private CouponsAdapter.CouponViewHolder target;

  @UiThread
  public CouponsAdapter$CouponViewHolder_ViewBinding(CouponsAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id or the view has another type,
    // ButterKnife throws, and the quoted text names the field in that message.
    target.couponName = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponName'", TextView.class);
    target.couponContentBg = Utils.findRequiredViewAsType(source, R.id.coupon_content_bg, "field 'couponContentBg'", ImageView.class);
    target.couponContentTitle = Utils.findRequiredViewAsType(source, R.id.coupon_content_title, "field 'couponContentTitle'", TextView.class);
    target.couponContentText = Utils.findRequiredViewAsType(source, R.id.coupon_content_text, "field 'couponContentText'", TextView.class);
    target.couponContentDate = Utils.findRequiredViewAsType(source, R.id.coupon_content_date, "field 'couponContentDate'", TextView.class);
    target.couponHint = Utils.findRequiredViewAsType(source, R.id.coupon_hint, "field 'couponHint'", TextView.class);
    target.couponGetBtn = Utils.findRequiredViewAsType(source, R.id.coupon_get_btn, "field 'couponGetBtn'", Button.class);
    target.couponBindMobile = Utils.findRequiredViewAsType(source, R.id.coupon_bind_mobile, "field 'couponBindMobile'", TextView.class);
    target.couponWording1 = Utils.findRequiredViewAsType(source, R.id.coupon_wording1, "field 'couponWording1'", TextView.class);
    target.couponWording2 = Utils.findRequiredViewAsType(source, R.id.coupon_wording2, "field 'couponWording2'", TextView.class);
    target.couponIcon = Utils.findRequiredViewAsType(source, R.id.coupon_icon, "field 'couponIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsAdapter.CouponViewHolder target = this.target;
    // A second call lands here with the target already cleared and fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the inflated views reachable after unbind.
    target.couponName = null;
    target.couponContentBg = null;
    target.couponContentTitle = null;
    target.couponContentText = null;
    target.couponContentDate = null;
    target.couponHint = null;
    target.couponGetBtn = null;
    target.couponBindMobile = null;
    target.couponWording1 = null;
    target.couponWording2 = null;
    target.couponIcon = null;
  }
}
