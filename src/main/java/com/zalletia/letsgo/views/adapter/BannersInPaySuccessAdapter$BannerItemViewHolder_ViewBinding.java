/*
 * Wires the banner holder's bannerIv field to the ImageView with id banner_iv when constructed,
 * and clears that field on unbind. findRequiredViewAsType throws if the view is missing or is not
 * an ImageView. The binding keeps the holder in target so that unbind can reach it later.
 */
package com.zalletia.letsgo.views.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class BannersInPaySuccessAdapter$BannerItemViewHolder_ViewBinding implements Unbinder {
  private BannersInPaySuccessAdapter.BannerItemViewHolder target;

  @UiThread
  public BannersInPaySuccessAdapter$BannerItemViewHolder_ViewBinding(
      BannersInPaySuccessAdapter.BannerItemViewHolder target, View source) {
    this.target = target;

    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannersInPaySuccessAdapter.BannerItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerIv = null;
  }
}
