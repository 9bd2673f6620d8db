/*
 * Connects the eleven view fields of FeedCardViewVH to views found in a card layout, and releases
 * them later. The constructor assigns each field by resource ID with a type check. unbind clears
 * its own reference first, then sets every field back to null so the holder no longer points at
 * the views.
 */
package com.zalletia.letsgo.views.adapter.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.materialicons.widget.IconTextView;
import com.zalletia.letsgo.R;

public class FeedCardViewVH_ViewBinding implements Unbinder {
  public FeedCardViewVH target;

  @UiThread
  public FeedCardViewVH_ViewBinding(FeedCardViewVH target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the ID is absent from source or
    // the view has another class. card_location and card_date must be IconTextView instances.
    target.cardLike = Utils.findRequiredViewAsType(source, R.id.card_like, "field 'cardLike'", ImageView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'cardTitle'", TextView.class);
    target.cardLocation = Utils.findRequiredViewAsType(source, R.id.card_location, "field 'cardLocation'", IconTextView.class);
    target.cardDate = Utils.findRequiredViewAsType(source, R.id.card_date, "field 'cardDate'", IconTextView.class);
    target.cardPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'cardPrice'", TextView.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'cardImage'", ImageView.class);
    // card_view must be a CardView and card_like_area a LinearLayout, matching the declared field
    // types.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.cardLikeNum = Utils.findRequiredViewAsType(source, R.id.card_like_num, "field 'cardLikeNum'", TextView.class);
    target.cardLikeArea = Utils.findRequiredViewAsType(source, R.id.card_like_area, "field 'cardLikeArea'", LinearLayout.class);
    target.cardTagImg = Utils.findRequiredViewAsType(source, R.id.card_tag_img, "field 'cardTagImg'", ImageView.class);
    target.cardReasonTv = Utils.findRequiredViewAsType(source, R.id.card_reason_tv, "field 'cardReasonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedCardViewVH target = this.target;
    // Calling unbind twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardLike = null;
    target.cardTitle = null;
    target.cardLocation = null;
    target.cardDate = null;
    target.cardPrice = null;
    target.cardImage = null;
    target.cardView = null;
    target.cardLikeNum = null;
    target.cardLikeArea = null;
    target.cardTagImg = null;
    target.cardReasonTv = null;
  }
}
