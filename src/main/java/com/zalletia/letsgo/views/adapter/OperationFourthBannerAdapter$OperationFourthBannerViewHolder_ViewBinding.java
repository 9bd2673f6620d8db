/*
 * Binds the fourth-banner holder's image field (iv_banner) and title field (tv_title) to views in
 * the inflated item. The bind fails at once if either id is missing or has the wrong type. unbind
 * nulls both fields so the holder stops referencing those views.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class OperationFourthBannerAdapter$OperationFourthBannerViewHolder_ViewBinding implements Unbinder {
  public OperationFourthBannerAdapter.OperationFourthBannerViewHolder target;

  @UiThread
  public OperationFourthBannerAdapter$OperationFourthBannerViewHolder_ViewBinding(
      OperationFourthBannerAdapter.OperationFourthBannerViewHolder target, View source) {
    this.target = target;

    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'bannerIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationFourthBannerAdapter.OperationFourthBannerViewHolder target = this.target;
    // target is set to null before the fields are cleared, so repeating unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerIv = null;
    target.titleTv = null;
  }
}
