/*
 * Attaches the cover image, title, time and address views of a feed row to the feed holder. The
 * constructor fills those fields from the row's views. unbind empties them and refuses to run
 * twice.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PoiDetailViewAdapter$PoiFeedViewHolder_ViewBinding implements Unbinder {
  public PoiDetailViewAdapter.PoiFeedViewHolder target;

  @UiThread
  public PoiDetailViewAdapter$PoiFeedViewHolder_ViewBinding(
      PoiDetailViewAdapter.PoiFeedViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so the feed_item layout must contain all four ids with these view
    // classes or binding fails at construction.
    target.feedCoverIv = Utils.findRequiredViewAsType(source, R.id.feed_cover_iv, "field 'feedCoverIv'", ImageView.class);
    target.feedTitleTv = Utils.findRequiredViewAsType(source, R.id.feed_title_tv, "field 'feedTitleTv'", TextView.class);
    target.feedTimeTv = Utils.findRequiredViewAsType(source, R.id.feed_time_tv, "field 'feedTimeTv'", TextView.class);
    target.feedAddressTv = Utils.findRequiredViewAsType(source, R.id.feed_address_tv, "field 'feedAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiDetailViewAdapter.PoiFeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields so that the null check catches a second
    // call.
    this.target = null;

    target.feedCoverIv = null;
    target.feedTitleTv = null;
    target.feedTimeTv = null;
    target.feedAddressTv = null;
  }
}
