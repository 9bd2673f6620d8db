/*
 * Attaches the bannerImg ImageView of MainFeedsAdapter.ImageViewHolder and releases it on unbind;
 * all three ad image layouts must carry this id, because one holder class serves them.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class MainFeedsAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  public MainFeedsAdapter.ImageViewHolder target;

  @UiThread
  public MainFeedsAdapter$ImageViewHolder_ViewBinding(MainFeedsAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFeedsAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a repeated unbind throws rather than running twice.
    this.target = null;

    target.bannerImg = null;
  }
}
