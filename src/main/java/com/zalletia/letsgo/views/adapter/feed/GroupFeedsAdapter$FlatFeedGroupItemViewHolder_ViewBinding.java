/*
 * Links a FlatFeedGroupItemViewHolder to the eight views of a flat feed card: cover image, like
 * icon, count text, like area, title, time, reason and the clickable container. Each lookup must
 * find a view of the declared type, or the constructor fails with an exception naming the quoted
 * field. unbind detaches the holder first and then nulls each field, so a second call throws.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class GroupFeedsAdapter$FlatFeedGroupItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind to mark the bindings as released.
   */
  public GroupFeedsAdapter.FlatFeedGroupItemViewHolder target;

  @UiThread
  public GroupFeedsAdapter$FlatFeedGroupItemViewHolder_ViewBinding(
      GroupFeedsAdapter.FlatFeedGroupItemViewHolder target, View source) {
    this.target = target;

    // GroupFeedsAdapter inflates two different flat layouts for this same holder, so each of those
    // layouts must contain all eight ids.
    target.feedImage = Utils.findRequiredViewAsType(source, R.id.feed_image, "field 'feedImage'", ImageView.class);
    target.cardLike = Utils.findRequiredViewAsType(source, R.id.card_like, "field 'cardLike'", ImageView.class);
    target.cardLikeNum = Utils.findRequiredViewAsType(source, R.id.card_like_num, "field 'cardLikeNum'", TextView.class);
    target.cardLikeArea = Utils.findRequiredViewAsType(source, R.id.card_like_area, "field 'cardLikeArea'", LinearLayout.class);
    target.feedTitle = Utils.findRequiredViewAsType(source, R.id.feed_title, "field 'feedTitle'", TextView.class);
    target.feedTime = Utils.findRequiredViewAsType(source, R.id.feed_time, "field 'feedTime'", TextView.class);
    target.feedReason = Utils.findRequiredViewAsType(source, R.id.feed_reason, "field 'feedReason'", TextView.class);
    target.feedLl = Utils.findRequiredViewAsType(source, R.id.feed_ll, "field 'feedLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFeedsAdapter.FlatFeedGroupItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedImage = null;
    target.cardLike = null;
    target.cardLikeNum = null;
    target.cardLikeArea = null;
    target.feedTitle = null;
    target.feedTime = null;
    target.feedReason = null;
    target.feedLl = null;
  }
}
