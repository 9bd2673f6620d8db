/*
 * Looks up the cd_card_like ImageView in source and assigns it to the holder's cardLike field.
 * Unlike the sibling bindings, this class keeps no reference to the holder in a field.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FeedsAdapter$SingleItemViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public FeedsAdapter$SingleItemViewHolder_ViewBinding(FeedsAdapter.SingleItemViewHolder target,
      View source) {
    // Fails with an exception naming cardLike if the view is missing or is not an ImageView.
    ImageView cardLike = Utils.findRequiredViewAsType(source, R.id.cd_card_like, "field 'cardLike'", ImageView.class);
    target.cardLike = cardLike;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
