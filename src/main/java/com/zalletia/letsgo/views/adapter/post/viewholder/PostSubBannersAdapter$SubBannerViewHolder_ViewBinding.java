/*
 * Attaches the banner image view of one sub-banner row to its holder and detaches it on unbind.
 * The binding keeps the holder in target from construction until unbind. ButterKnife.bind finds
 * this class by the holder's binary name plus the _ViewBinding suffix.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostSubBannersAdapter$SubBannerViewHolder_ViewBinding implements Unbinder {
  public PostSubBannersAdapter.SubBannerViewHolder target;

  @UiThread
  public PostSubBannersAdapter$SubBannerViewHolder_ViewBinding(
      PostSubBannersAdapter.SubBannerViewHolder target, View source) {
    this.target = target;

    // Fails with an exception when the row layout lacks banner_img or that view is not an
    // ImageView.
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSubBannersAdapter.SubBannerViewHolder target = this.target;
    // Clearing target first makes unbind one-shot, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImg = null;
  }
}
