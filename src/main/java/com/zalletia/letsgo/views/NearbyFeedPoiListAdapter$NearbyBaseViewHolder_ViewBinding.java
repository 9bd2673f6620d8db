/*
 * Looks up the three cover image views shared by every nearby row type and assigns them to the
 * base holder, then nulls them on unbind. The three subclass bindings call this constructor first
 * and call this unbind last. Their image fields are therefore bound before their own text fields
 * and released after them.
 */
package com.zalletia.letsgo.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class NearbyFeedPoiListAdapter$NearbyBaseViewHolder_ViewBinding implements Unbinder {
  public NearbyFeedPoiListAdapter.NearbyBaseViewHolder target;

  @UiThread
  public NearbyFeedPoiListAdapter$NearbyBaseViewHolder_ViewBinding(
      NearbyFeedPoiListAdapter.NearbyBaseViewHolder target, View source) {
    this.target = target;

    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.iv_p1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.iv_p2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.iv_p3, "field 'imageView3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFeedPoiListAdapter.NearbyBaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
  }
}
