/*
 * Attaches a SliderViewHolder's container and its ConvenientBanner pager to views in the slider
 * layout, and clears both on unbind. The constructor expects source to contain both ids.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalletia.letsgo.R;

public class FeedsAdapter$SliderViewHolder_ViewBinding implements Unbinder {
  public FeedsAdapter.SliderViewHolder target;

  @UiThread
  public FeedsAdapter$SliderViewHolder_ViewBinding(FeedsAdapter.SliderViewHolder target,
      View source) {
    this.target = target;

    target.sliderArea = Utils.findRequiredViewAsType(source, R.id.slider_container_rl, "field 'sliderArea'", RelativeLayout.class);
    // The view at convenient_banner must be a ConvenientBanner, the library's pager class, or the
    // lookup throws an exception naming convenientBanner.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsAdapter.SliderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind throws.
    this.target = null;

    target.sliderArea = null;
    target.convenientBanner = null;
  }
}
