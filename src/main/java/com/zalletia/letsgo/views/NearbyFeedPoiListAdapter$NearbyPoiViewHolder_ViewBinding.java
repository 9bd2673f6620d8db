/*
 * Binds the place row holder's title, address, distance and post-count text views on top of the
 * base image views. The ids match those in the feed row binding because both holders inflate
 * item_nearby_feed_poi. unbind nulls these four fields and then calls the base unbind for the
 * images.
 */
package com.zalletia.letsgo.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class NearbyFeedPoiListAdapter$NearbyPoiViewHolder_ViewBinding extends NearbyFeedPoiListAdapter$NearbyBaseViewHolder_ViewBinding {
  public NearbyFeedPoiListAdapter.NearbyPoiViewHolder target;

  @UiThread
  public NearbyFeedPoiListAdapter$NearbyPoiViewHolder_ViewBinding(
      NearbyFeedPoiListAdapter.NearbyPoiViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceTv'", TextView.class);
    target.postDescTv = Utils.findRequiredViewAsType(source, R.id.tv_post_desc, "field 'postDescTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyFeedPoiListAdapter.NearbyPoiViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.addressTv = null;
    target.distanceTv = null;
    target.postDescTv = null;

    // Called last so the base level clears the image fields and its own target.
    super.unbind();
  }
}
