/*
 * Assigns the image card's ImageView and its CardView container to an ImageViewHolder by resource
 * id, and drops both references when unbind runs. The stored target also serves as the
 * already-unbound flag.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FeedsAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  public FeedsAdapter.ImageViewHolder target;

  @UiThread
  public FeedsAdapter$ImageViewHolder_ViewBinding(FeedsAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // A missing view, or one that is not an ImageView, aborts with an exception naming bannerImg.
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.img_feed_card_img, "field 'bannerImg'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.img_feed_card_layout, "field 'banner'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImg = null;
    target.banner = null;
  }
}
