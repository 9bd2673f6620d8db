/*
 * Connects a FeedADBannerViewHolder's two image fields to the left and right banner ImageViews in
 * its inflated layout, and clears them again in unbind. Binding runs on the UI thread, and each
 * binding can be unbound once.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FeedsAdapter$FeedADBannerViewHolder_ViewBinding implements Unbinder {
  public FeedsAdapter.FeedADBannerViewHolder target;

  @UiThread
  public FeedsAdapter$FeedADBannerViewHolder_ViewBinding(FeedsAdapter.FeedADBannerViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing from source or its view is not
    // an ImageView.
    target.adBannerLeftImage = Utils.findRequiredViewAsType(source, R.id.left_ad_banner_image_iv, "field 'adBannerLeftImage'", ImageView.class);
    target.adBannerRightImage = Utils.findRequiredViewAsType(source, R.id.right_ad_banner_image_iv, "field 'adBannerRightImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsAdapter.FeedADBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above and throws.
    this.target = null;

    target.adBannerLeftImage = null;
    target.adBannerRightImage = null;
  }
}
