/*
 * Binds the one tap-area view of a section footer holder and releases it on unbind. Footers share
 * no base binding, so this class implements Unbinder directly.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class SearchCenterAdapter$SectionFooterViewHolder_ViewBinding implements Unbinder {
  public SearchCenterAdapter.SectionFooterViewHolder target;

  @UiThread
  public SearchCenterAdapter$SectionFooterViewHolder_ViewBinding(SearchCenterAdapter.SectionFooterViewHolder target, View source) {
    this.target = target;

    target.itemArea = Utils.findRequiredView(source, R.id.item_area, "field 'itemArea'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCenterAdapter.SectionFooterViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemArea = null;
  }
}
