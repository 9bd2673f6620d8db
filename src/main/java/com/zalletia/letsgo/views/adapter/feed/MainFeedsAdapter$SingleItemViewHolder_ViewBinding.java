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

/**
 * Binds all ten card views. Each lookup throws if its id is missing or has the wrong view type, so
 * the layout inflated in createSingleItemViewHolder must contain all of them.
 */
public class MainFeedsAdapter$SingleItemViewHolder_ViewBinding implements Unbinder {
  public MainFeedsAdapter.SingleItemViewHolder target;

  @UiThread
  public MainFeedsAdapter$SingleItemViewHolder_ViewBinding(MainFeedsAdapter.SingleItemViewHolder target,
      View source) {
    this.target = target;

    target.cardLike = Utils.findRequiredViewAsType(source, 2131296569, "field 'cardLike'", ImageView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, 2131296581, "field 'cardTitle'", TextView.class);
    target.cardLocation = Utils.findRequiredViewAsType(source, 2131296572, "field 'cardLocation'", IconTextView.class);
    target.cardDate = Utils.findRequiredViewAsType(source, 2131296566, "field 'cardDate'", IconTextView.class);
    target.cardPrice = Utils.findRequiredViewAsType(source, 2131296573, "field 'cardPrice'", TextView.class);
    target.cardImage = Utils.findRequiredViewAsType(source, 2131296568, "field 'cardImage'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, 2131296582, "field 'cardView'", CardView.class);
    target.cardLikeNum = Utils.findRequiredViewAsType(source, 2131296571, "field 'cardLikeNum'", TextView.class);
    target.cardLikeArea = Utils.findRequiredViewAsType(source, 2131296570, "field 'cardLikeArea'", LinearLayout.class);
    target.cardTagImg = Utils.findRequiredViewAsType(source, 2131296579, "field 'cardTagImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFeedsAdapter.SingleItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws. Clearing the fields drops the holder's references to the views.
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
