/*
 * Links an ADBannerViewHolder to its layout. The constructor stores the required iv_banner
 * ImageView in bannerIv, and unbind clears that field and this binding's target.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class ADBannerViewHolder_ViewBinding implements Unbinder {
  public ADBannerViewHolder target;

  @UiThread
  public ADBannerViewHolder_ViewBinding(ADBannerViewHolder target, View source) {
    this.target = target;

    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'bannerIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADBannerViewHolder target = this.target;
    // Unbind works only once, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerIv = null;
  }
}
