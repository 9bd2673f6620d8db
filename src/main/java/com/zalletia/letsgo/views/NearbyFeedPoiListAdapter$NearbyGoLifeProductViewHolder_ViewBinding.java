/*
 * Binds the product row holder's title, reason, distance and price views, plus the discount
 * container, on top of the image views bound by the base binding. Its own target field is separate
 * from the base class's, so each level clears only what it bound. unbind nulls these six fields
 * and then delegates to the base unbind for the images and base target.
 */
package com.zalletia.letsgo.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class NearbyFeedPoiListAdapter$NearbyGoLifeProductViewHolder_ViewBinding extends NearbyFeedPoiListAdapter$NearbyBaseViewHolder_ViewBinding {
  public NearbyFeedPoiListAdapter.NearbyGoLifeProductViewHolder target;

  @UiThread
  public NearbyFeedPoiListAdapter$NearbyGoLifeProductViewHolder_ViewBinding(
      NearbyFeedPoiListAdapter.NearbyGoLifeProductViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'reasonTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceTv'", TextView.class);
    target.feeTv = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'feeTv'", TextView.class);
    target.goCardDiscountFeeTv = Utils.findRequiredViewAsType(source, R.id.tv_lp_go_card_discount_fee, "field 'goCardDiscountFeeTv'", TextView.class);
    // The container is looked up without a type check because the holder only changes its
    // visibility.
    target.goCardDiscountFeeFl = Utils.findRequiredView(source, R.id.fl_lp_go_card_discount, "field 'goCardDiscountFeeFl'");
  }

  @Override
  public void unbind() {
    NearbyFeedPoiListAdapter.NearbyGoLifeProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.reasonTv = null;
    target.distanceTv = null;
    target.feeTv = null;
    target.goCardDiscountFeeTv = null;
    target.goCardDiscountFeeFl = null;

    // Runs after this level's fields are cleared, so the image fields are released last.
    super.unbind();
  }
}
