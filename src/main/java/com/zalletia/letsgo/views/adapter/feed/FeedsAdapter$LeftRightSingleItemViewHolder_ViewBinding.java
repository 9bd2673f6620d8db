/*
 * Binds all fourteen view fields of a LeftRightSingleItemViewHolder to views in the card layout by
 * id, including the four post-cover slots and their container. The constructor resolves every id
 * against source. unbind nulls the same fields and marks the binding as used by clearing target
 * first.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FeedsAdapter$LeftRightSingleItemViewHolder_ViewBinding implements Unbinder {
  public FeedsAdapter.LeftRightSingleItemViewHolder target;

  @UiThread
  public FeedsAdapter$LeftRightSingleItemViewHolder_ViewBinding(
      FeedsAdapter.LeftRightSingleItemViewHolder target, View source) {
    this.target = target;

    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cd_card_title, "field 'cardTitle'", TextView.class);
    target.cardPrice = Utils.findRequiredViewAsType(source, R.id.cd_card_price, "field 'cardPrice'", TextView.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.cd_card_image, "field 'cardImage'", ImageView.class);
    target.cardDistance = Utils.findRequiredViewAsType(source, R.id.cd_card_distance, "field 'cardDistance'", TextView.class);
    // cardTimeAddress comes from the cd_card_time id; bindLeftRight writes the business name and
    // time into it.
    target.cardTimeAddress = Utils.findRequiredViewAsType(source, R.id.cd_card_time, "field 'cardTimeAddress'", TextView.class);
    target.cardReason = Utils.findRequiredViewAsType(source, R.id.cd_card_reason, "field 'cardReason'", TextView.class);
    target.feedReadCountTv = Utils.findRequiredViewAsType(source, R.id.feed_read_count_tv, "field 'feedReadCountTv'", TextView.class);
    target.goLogoIv = Utils.findRequiredViewAsType(source, R.id.go_logo_iv, "field 'goLogoIv'", ImageView.class);
    target.goCardPriceTv = Utils.findRequiredViewAsType(source, R.id.go_card_price_tv, "field 'goCardPriceTv'", TextView.class);
    // postCoversLl is looked up as a plain View with no type check, unlike the other fields, so
    // any kind of view at that id is accepted.
    target.postCoversLl = Utils.findRequiredView(source, R.id.post_covers_view, "field 'postCoversLl'");
    // The four cover slots are filled in order 1 to 4, and bindLeftRight indexes them as 0 to 3.
    target.postCover1Iv = Utils.findRequiredViewAsType(source, R.id.post_cover_1_iv, "field 'postCover1Iv'", ImageView.class);
    target.postCover2Iv = Utils.findRequiredViewAsType(source, R.id.post_cover_2_iv, "field 'postCover2Iv'", ImageView.class);
    target.postCover3Iv = Utils.findRequiredViewAsType(source, R.id.post_cover_3_iv, "field 'postCover3Iv'", ImageView.class);
    target.postCover4Iv = Utils.findRequiredViewAsType(source, R.id.post_cover_4_iv, "field 'postCover4Iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsAdapter.LeftRightSingleItemViewHolder target = this.target;
    // Throws if this binding was already cleared; otherwise target is dropped first, so a repeat
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTitle = null;
    target.cardPrice = null;
    target.cardImage = null;
    target.cardDistance = null;
    target.cardTimeAddress = null;
    target.cardReason = null;
    target.feedReadCountTv = null;
    target.goLogoIv = null;
    target.goCardPriceTv = null;
    target.postCoversLl = null;
    target.postCover1Iv = null;
    target.postCover2Iv = null;
    target.postCover3Iv = null;
    target.postCover4Iv = null;
  }
}
