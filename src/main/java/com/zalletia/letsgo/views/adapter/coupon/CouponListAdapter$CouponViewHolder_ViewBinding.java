/*
 * Connects the views of a coupon_item row to the public fields of
 * CouponListAdapter.CouponViewHolder and disconnects them again; ButterKnife.bind in the holder's
 * constructor reaches this class. The constructor fills every field from the row view, and unbind
 * clears the same fields so the holder no longer keeps those views.
 */
package com.zalletia.letsgo.views.adapter.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CouponListAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  public CouponListAdapter.CouponViewHolder target;

  @UiThread
  public CouponListAdapter$CouponViewHolder_ViewBinding(CouponListAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the layout lacks the id, so
    // renaming an id in coupon_item means changing it here and in the holder's @BindView as well.
    target.wholeView = Utils.findRequiredView(source, R.id.whole_view, "field 'wholeView'");
    target.couponUnit = Utils.findRequiredViewAsType(source, R.id.couponUnit, "field 'couponUnit'", TextView.class);
    target.couponAmount = Utils.findRequiredViewAsType(source, R.id.couponAmount, "field 'couponAmount'", TextView.class);
    target.couponTitle = Utils.findRequiredViewAsType(source, R.id.couponTitle, "field 'couponTitle'", TextView.class);
    target.couponContent = Utils.findRequiredViewAsType(source, R.id.couponContent, "field 'couponContent'", TextView.class);
    target.couponStartTime = Utils.findRequiredViewAsType(source, R.id.coupon_start_time, "field 'couponStartTime'", TextView.class);
    target.couponEndTime = Utils.findRequiredViewAsType(source, R.id.coupon_end_time, "field 'couponEndTime'", TextView.class);
    target.couponTimeLL = Utils.findRequiredViewAsType(source, R.id.coupon_time_ll, "field 'couponTimeLL'", LinearLayout.class);
    target.couponGoUseTv = Utils.findRequiredViewAsType(source, R.id.coupon_go_use_tv, "field 'couponGoUseTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.CouponViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wholeView = null;
    target.couponUnit = null;
    target.couponAmount = null;
    target.couponTitle = null;
    target.couponContent = null;
    target.couponStartTime = null;
    target.couponEndTime = null;
    target.couponTimeLL = null;
    target.couponGoUseTv = null;
  }
}
