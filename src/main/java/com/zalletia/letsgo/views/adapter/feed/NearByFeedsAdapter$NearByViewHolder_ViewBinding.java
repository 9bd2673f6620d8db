/*
 * Copies seven nearby-feed row views, looked up by their item_small_feed ids, into a
 * NearByFeedsAdapter.NearByViewHolder, and clears them again on unbind. unbind nulls its own
 * target before the fields, so only the first call succeeds and a repeat throws.
 */
package com.zalletia.letsgo.views.adapter.feed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class NearByFeedsAdapter$NearByViewHolder_ViewBinding implements Unbinder {
  private NearByFeedsAdapter.NearByViewHolder target;

  @UiThread
  public NearByFeedsAdapter$NearByViewHolder_ViewBinding(NearByFeedsAdapter.NearByViewHolder target,
      View source) {
    this.target = target;

    // Field names and ids differ: itemNearby fields come from item_small_feed ids. A missing id or
    // a wrong view type makes ButterKnife throw with the quoted field name.
    target.itemNearbyIcon = Utils.findRequiredViewAsType(source, R.id.item_small_feed_icon, "field 'itemNearbyIcon'", ImageView.class);
    target.itemNearbyTitle = Utils.findRequiredViewAsType(source, R.id.item_small_feed_title, "field 'itemNearbyTitle'", TextView.class);
    target.itemNearbyType = Utils.findRequiredViewAsType(source, R.id.item_small_feed_type, "field 'itemNearbyType'", TextView.class);
    target.itemNearbyDate = Utils.findRequiredViewAsType(source, R.id.item_small_feed_date, "field 'itemNearbyDate'", TextView.class);
    target.itemNearbyLocation = Utils.findRequiredViewAsType(source, R.id.item_small_feed_location, "field 'itemNearbyLocation'", TextView.class);
    target.itemNearbyLike = Utils.findRequiredViewAsType(source, R.id.item_small_feed_like, "field 'itemNearbyLike'", TextView.class);
    target.itemNearbyDistance = Utils.findRequiredViewAsType(source, R.id.item_small_feed_distance, "field 'itemNearbyDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByFeedsAdapter.NearByViewHolder target = this.target;
    // Reached on a second unbind, when the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Released so the holder no longer references the row's views.
    target.itemNearbyIcon = null;
    target.itemNearbyTitle = null;
    target.itemNearbyType = null;
    target.itemNearbyDate = null;
    target.itemNearbyLocation = null;
    target.itemNearbyLike = null;
    target.itemNearbyDistance = null;
  }
}
