/*
 * Binds the banner holder's carousel view by id and clears it on unbind. The lookup throws if the
 * layout lacks that id or the view is not a ConvenientBanner. After unbind the holder's field is
 * null, which the null check in BannerViewHolder's stopTurning allows for, and a second unbind
 * throws.
 */
package com.zalletia.letsgo.views.adapter.banner.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalletia.letsgo.R;

public class BannerViewHolder_ViewBinding implements Unbinder {
  public BannerViewHolder holder;

  @UiThread
  public BannerViewHolder_ViewBinding(BannerViewHolder bannerHolder, View view) {
    this.holder = bannerHolder;
    bannerHolder.convenientBanner = Utils.findRequiredViewAsType(view, R.id.convenientBanner, "field 'convenientBanner'",
        ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerViewHolder target = this.holder;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    target.convenientBanner = null;
  }
}
