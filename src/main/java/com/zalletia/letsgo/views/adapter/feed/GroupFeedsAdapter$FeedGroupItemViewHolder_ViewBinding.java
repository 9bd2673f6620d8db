/*
 * Links a FeedGroupItemViewHolder to its banner image, card and title views. The constructor looks
 * up each id in the source view, casts the view and stores it on the holder. unbind clears the
 * stored holder before nulling the three fields, so calling it twice throws.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class GroupFeedsAdapter$FeedGroupItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. The check at the start of unbind relies on this.
   */
  public GroupFeedsAdapter.FeedGroupItemViewHolder target;

  @UiThread
  public GroupFeedsAdapter$FeedGroupItemViewHolder_ViewBinding(
      GroupFeedsAdapter.FeedGroupItemViewHolder target, View source) {
    this.target = target;

    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", CardView.class);
    target.bannerTitle = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'bannerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFeedsAdapter.FeedGroupItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImg = null;
    target.banner = null;
    target.bannerTitle = null;
  }
}
