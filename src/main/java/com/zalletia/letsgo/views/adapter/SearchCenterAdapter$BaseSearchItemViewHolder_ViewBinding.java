/*
 * Binds the divider and tap-area views that every search item row shares, and releases them again.
 * The feed, post and user row bindings extend this class and call this constructor first, so these
 * two fields are set before their own.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class SearchCenterAdapter$BaseSearchItemViewHolder_ViewBinding implements Unbinder {
  public SearchCenterAdapter.BaseSearchItemViewHolder target;

  @UiThread
  public SearchCenterAdapter$BaseSearchItemViewHolder_ViewBinding(SearchCenterAdapter.BaseSearchItemViewHolder target, View source) {
    this.target = target;

    target.divisorLl = Utils.findRequiredView(source, R.id.divisor_ll, "field 'divisorLl'");
    target.itemArea = Utils.findRequiredView(source, R.id.item_area, "field 'itemArea'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCenterAdapter.BaseSearchItemViewHolder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divisorLl = null;
    target.itemArea = null;
  }
}
