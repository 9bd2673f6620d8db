/*
 * Wires the ten views of one main feed card in MainFeedsAdapter.SingleItemViewHolder and clears
 * them on unbind. Each lookup is required, so item_main_feed_single must hold every id with a
 * matching view type, or holder creation fails with an exception naming the missing field.
 * bindSingleItem, bindPrice and bindLikeButton in the adapter write to these fields.
 */
package com.zalletia.letsgo.views.adapter.feed;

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

public class MainFeedsAdapter$SingleItemViewHolder_ViewBinding implements Unbinder {
  public MainFeedsAdapter.SingleItemViewHolder target;

  @UiThread
  public MainFeedsAdapter$SingleItemViewHolder_ViewBinding(MainFeedsAdapter.SingleItemViewHolder target,
      View source) {
    this.target = target;

    // cardLike is the icon that the press spring scales, and the like toggle swaps its drawable.
    target.cardLike = Utils.findRequiredViewAsType(source, R.id.card_like, "field 'cardLike'", ImageView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'cardTitle'", TextView.class);
    // cardLocation and cardDate must be IconTextView because their text starts with {zmdi-...}
    // icon tokens.
    target.cardLocation = Utils.findRequiredViewAsType(source, R.id.card_location, "field 'cardLocation'", IconTextView.class);
    target.cardDate = Utils.findRequiredViewAsType(source, R.id.card_date, "field 'cardDate'", IconTextView.class);
    target.cardPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'cardPrice'", TextView.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'cardImage'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.cardLikeNum = Utils.findRequiredViewAsType(source, R.id.card_like_num, "field 'cardLikeNum'", TextView.class);
    // cardLikeArea receives the like click and touch listeners, so a press anywhere inside it
    // toggles the like.
    target.cardLikeArea = Utils.findRequiredViewAsType(source, R.id.card_like_area, "field 'cardLikeArea'", LinearLayout.class);
    target.cardTagImg = Utils.findRequiredViewAsType(source, R.id.card_tag_img, "field 'cardTagImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFeedsAdapter.SingleItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind single-use.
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
  }
}
