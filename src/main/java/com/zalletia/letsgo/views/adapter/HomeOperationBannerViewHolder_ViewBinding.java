/*
 * Looks up the single ImageView of a HomeOperationBannerViewHolder and throws if
 * iv_operation_banner is missing or is not an ImageView. unbind() nulls the field again.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class HomeOperationBannerViewHolder_ViewBinding implements Unbinder {
  public HomeOperationBannerViewHolder target;

  @UiThread
  public HomeOperationBannerViewHolder_ViewBinding(HomeOperationBannerViewHolder target,
      View source) {
    this.target = target;

    target.operationBannerIv = Utils.findRequiredViewAsType(source, R.id.iv_operation_banner, "field 'operationBannerIv'", ImageView.class);
  }

  /**
   * A second call throws, because target is already null after the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeOperationBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operationBannerIv = null;
  }
}
