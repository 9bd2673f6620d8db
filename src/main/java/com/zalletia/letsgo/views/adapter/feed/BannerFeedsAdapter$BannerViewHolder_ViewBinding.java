package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

/**
 * Binds the banner image by id and throws at construction if it is missing or not an ImageView.
 */
public class BannerFeedsAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  public BannerFeedsAdapter.BannerViewHolder target;

  @UiThread
  public BannerFeedsAdapter$BannerViewHolder_ViewBinding(BannerFeedsAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerFeedsAdapter.BannerViewHolder target = this.target;
    // Unbinding is one-shot. The banner view is released, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImg = null;
  }
}
