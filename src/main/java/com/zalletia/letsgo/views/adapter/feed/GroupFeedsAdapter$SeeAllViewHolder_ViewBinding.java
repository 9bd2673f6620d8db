/*
 * Links a SeeAllViewHolder to the view with id card_all and clears it in unbind, which throws on a
 * second call. The view is stored as a plain View, without a type cast.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class GroupFeedsAdapter$SeeAllViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  public GroupFeedsAdapter.SeeAllViewHolder target;

  @UiThread
  public GroupFeedsAdapter$SeeAllViewHolder_ViewBinding(
      GroupFeedsAdapter.SeeAllViewHolder target, View source) {
    this.target = target;

    target.seeAllView = Utils.findRequiredView(source, R.id.card_all, "field 'seeAllView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFeedsAdapter.SeeAllViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeAllView = null;
  }
}
