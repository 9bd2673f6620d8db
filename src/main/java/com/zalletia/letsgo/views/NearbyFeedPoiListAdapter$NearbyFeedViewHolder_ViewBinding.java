/*
 * Binds the feed row holder's title, address, distance and post-count text views on top of the
 * image views bound by the base binding. It keeps its own target field, separate from the base
 * class's, so each level clears only the fields it bound. unbind nulls this level's four text
 * fields and then delegates to the base unbind, which clears the images and the base target.
 */
package com.zalletia.letsgo.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class NearbyFeedPoiListAdapter$NearbyFeedViewHolder_ViewBinding extends NearbyFeedPoiListAdapter$NearbyBaseViewHolder_ViewBinding {
  public NearbyFeedPoiListAdapter.NearbyFeedViewHolder target;

  @UiThread
  public NearbyFeedPoiListAdapter$NearbyFeedViewHolder_ViewBinding(
      NearbyFeedPoiListAdapter.NearbyFeedViewHolder target, View source) {
    // super runs first, so the three image views are in place before the text views are looked up.
    super(target, source);

    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceTv'", TextView.class);
    target.postDescTv = Utils.findRequiredViewAsType(source, R.id.tv_post_desc, "field 'postDescTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyFeedPoiListAdapter.NearbyFeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.addressTv = null;
    target.distanceTv = null;
    target.postDescTv = null;

    // Called last; without it the image fields and the base target would stay set after unbinding.
    super.unbind();
  }
}
