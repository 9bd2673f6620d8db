/*
 * Connects the banner holder's one image field to its view and later releases it: the constructor
 * finds the view with id iv_banner inside source and stores it in target, and unbind sets that
 * field back to null.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class OperationBannerAdapter$OperationBannerViewHolder_ViewBinding implements Unbinder {
  public OperationBannerAdapter.OperationBannerViewHolder target;

  @UiThread
  public OperationBannerAdapter$OperationBannerViewHolder_ViewBinding(
      OperationBannerAdapter.OperationBannerViewHolder target, View source) {
    this.target = target;

    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'bannerIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationBannerAdapter.OperationBannerViewHolder target = this.target;
    // target is cleared before the field, so a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerIv = null;
  }
}
