/*
 * Binds the coupon row holder's five text fields to views looked up by id in the row layout, and
 * nulls all of them on unbind. The constructor fills every field. unbind clears target first, so a
 * second call finds null and throws instead of running again. Each lookup throws if its id is
 * absent or its view is not a TextView.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FeedCouponListAdapter$FeedCouponViewHolder_ViewBinding implements Unbinder {
  public FeedCouponListAdapter.FeedCouponViewHolder target;

  @UiThread
  public FeedCouponListAdapter$FeedCouponViewHolder_ViewBinding(FeedCouponListAdapter.FeedCouponViewHolder target,
      View source) {
    this.target = target;

    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.coupon_title_tv, "field 'titleTv'", TextView.class);
    target.conditionTv = Utils.findRequiredViewAsType(source, R.id.condition_tv, "field 'conditionTv'", TextView.class);
    target.validDateTv = Utils.findRequiredViewAsType(source, R.id.valid_date_tv, "field 'validDateTv'", TextView.class);
    target.fetchCouponTv = Utils.findRequiredViewAsType(source, R.id.fetch_coupon_tv, "field 'fetchCouponTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedCouponListAdapter.FeedCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.amountTv = null;
    target.titleTv = null;
    target.conditionTv = null;
    target.validDateTv = null;
    target.fetchCouponTv = null;
  }
}
