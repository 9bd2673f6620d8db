/*
 * Binds the six views of a spot row (five TextViews and the clickable container) into
 * CheckSpotViewHolder. On unbind it sets every one of them to null, so the holder keeps no views.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CheckInSpotListAdapter$CheckSpotViewHolder_ViewBinding implements Unbinder {
  public CheckInSpotListAdapter.CheckSpotViewHolder target;

  @UiThread
  public CheckInSpotListAdapter$CheckSpotViewHolder_ViewBinding(CheckInSpotListAdapter.CheckSpotViewHolder target,
      View source) {
    this.target = target;

    // Each lookup raises an error with the quoted field name if the id is absent or, for the five
    // TextViews, if the view has another type.
    target.spotNameTv = Utils.findRequiredViewAsType(source, R.id.spot_name_tv, "field 'spotNameTv'", TextView.class);
    target.spotAddressTv = Utils.findRequiredViewAsType(source, R.id.spot_address_tv, "field 'spotAddressTv'", TextView.class);
    target.spotDistanceTv = Utils.findRequiredViewAsType(source, R.id.spot_distance_tv, "field 'spotDistanceTv'", TextView.class);
    target.spotTypeTv = Utils.findRequiredViewAsType(source, R.id.spot_type_tv, "field 'spotTypeTv'", TextView.class);
    target.spotIconTv = Utils.findRequiredViewAsType(source, R.id.spot_icon_tv, "field 'spotIconTv'", TextView.class);
    // itemCheckInLl is looked up as a plain View, so any view type with this id is accepted.
    target.itemCheckInLl = Utils.findRequiredView(source, R.id.item_check_in_ll, "field 'itemCheckInLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInSpotListAdapter.CheckSpotViewHolder target = this.target;
    // A second unbind fails here since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spotNameTv = null;
    target.spotAddressTv = null;
    target.spotDistanceTv = null;
    target.spotTypeTv = null;
    target.spotIconTv = null;
    target.itemCheckInLl = null;
  }
}
