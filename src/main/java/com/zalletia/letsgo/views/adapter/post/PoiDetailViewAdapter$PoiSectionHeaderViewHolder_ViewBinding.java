/*
 * Binds the single title view shared by the branch and product section headers. unbind releases it
 * and throws on a second call.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PoiDetailViewAdapter$PoiSectionHeaderViewHolder_ViewBinding implements Unbinder {
  public PoiDetailViewAdapter.PoiSectionHeaderViewHolder target;

  @UiThread
  public PoiDetailViewAdapter$PoiSectionHeaderViewHolder_ViewBinding(
      PoiDetailViewAdapter.PoiSectionHeaderViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.poi_more_service_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiDetailViewAdapter.PoiSectionHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null check above depends on this assignment happening before the field is cleared.
    this.target = null;

    target.titleTv = null;
  }
}
