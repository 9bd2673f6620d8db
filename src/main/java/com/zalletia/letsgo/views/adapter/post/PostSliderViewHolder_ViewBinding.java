/*
 * Assigns the banner found under post_detail_banner to a PostSliderViewHolder and nulls it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalletia.letsgo.R;

public class PostSliderViewHolder_ViewBinding implements Unbinder {
  public PostSliderViewHolder target;

  @UiThread
  public PostSliderViewHolder_ViewBinding(PostSliderViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ConvenientBanner; the banner's String page
    // type is not checked at runtime.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.post_detail_banner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSliderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
  }
}
