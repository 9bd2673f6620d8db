/*
 * Copies eleven views of a left-right card row into a
 * NewNearByFeedsAdapter.LeftRightSingleItemViewHolder and releases them on unbind. Besides image
 * and text views, the lookups include one CardView and one LinearLayout for the like area. unbind
 * clears its target before the fields, so only the first call per binding succeeds.
 */
package com.zalletia.letsgo.views.adapter.feed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class NewNearByFeedsAdapter$LeftRightSingleItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which marks the binding as spent.
   */
  private NewNearByFeedsAdapter.LeftRightSingleItemViewHolder target;

  @UiThread
  public NewNearByFeedsAdapter$LeftRightSingleItemViewHolder_ViewBinding(
      NewNearByFeedsAdapter.LeftRightSingleItemViewHolder target, View source) {
    this.target = target;

    // Each id is required with the stated type. A layout missing one, or holding a different view
    // type, makes ButterKnife throw and name the quoted field.
    target.cardLike = Utils.findRequiredViewAsType(source, R.id.card_like, "field 'cardLike'", ImageView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'cardTitle'", TextView.class);
    target.cardPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'cardPrice'", TextView.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'cardImage'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.cardLikeNum = Utils.findRequiredViewAsType(source, R.id.card_like_num, "field 'cardLikeNum'", TextView.class);
    target.cardLikeArea = Utils.findRequiredViewAsType(source, R.id.card_like_area, "field 'cardLikeArea'", LinearLayout.class);
    target.cardDistance = Utils.findRequiredViewAsType(source, R.id.card_distance, "field 'cardDistance'", TextView.class);
    target.cardTimeAddress = Utils.findRequiredViewAsType(source, R.id.card_time_address, "field 'cardTimeAddress'", TextView.class);
    target.cardReason = Utils.findRequiredViewAsType(source, R.id.card_reason, "field 'cardReason'", TextView.class);
    // This is the only id here without the card_ prefix, so the layout must supply
    // selected_article_desc by that exact name.
    target.cardSelectedArticleDesc = Utils.findRequiredViewAsType(source, R.id.selected_article_desc, "field 'cardSelectedArticleDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewNearByFeedsAdapter.LeftRightSingleItemViewHolder target = this.target;
    // A repeated unbind stops here rather than clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all eleven fields stops the holder from keeping the inflated views reachable.
    target.cardLike = null;
    target.cardTitle = null;
    target.cardPrice = null;
    target.cardImage = null;
    target.cardView = null;
    target.cardLikeNum = null;
    target.cardLikeArea = null;
    target.cardDistance = null;
    target.cardTimeAddress = null;
    target.cardReason = null;
    target.cardSelectedArticleDesc = null;
  }
}
