/*
 * Connects the six view fields of a SlideActivityFeedsAdapter.SlideFeedViewHolder to views in an
 * inflated item layout, and later lets them go. The constructor looks up each view by resource ID
 * and expected type. unbind drops its own holder reference first and then nulls each field, so a
 * second unbind call throws.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SlideActivityFeedsAdapter$SlideFeedViewHolder_ViewBinding implements Unbinder {
  public SlideActivityFeedsAdapter.SlideFeedViewHolder target;

  @UiThread
  public SlideActivityFeedsAdapter$SlideFeedViewHolder_ViewBinding(
      SlideActivityFeedsAdapter.SlideFeedViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is absent from source or the view is of another
    // class, and the quoted field name goes into that error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.feed_title_tv, "field 'titleTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.image1Iv = Utils.findRequiredViewAsType(source, R.id.image_1_iv, "field 'image1Iv'", ImageView.class);
    target.image2Iv = Utils.findRequiredViewAsType(source, R.id.image_2_iv, "field 'image2Iv'", ImageView.class);
    target.image3Iv = Utils.findRequiredViewAsType(source, R.id.image_3_iv, "field 'image3Iv'", ImageView.class);
    target.bgCoverIv = Utils.findRequiredViewAsType(source, R.id.bg_cover_iv, "field 'bgCoverIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideActivityFeedsAdapter.SlideFeedViewHolder target = this.target;
    // A null target here means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.addressTv = null;
    target.image1Iv = null;
    target.image2Iv = null;
    target.image3Iv = null;
    target.bgCoverIv = null;
  }
}
