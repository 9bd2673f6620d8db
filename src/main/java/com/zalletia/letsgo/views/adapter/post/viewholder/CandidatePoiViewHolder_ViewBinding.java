/*
 * Fills CandidatePoiViewHolder's name and row fields from an inflated item view and clears them
 * again on unbind.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CandidatePoiViewHolder_ViewBinding implements Unbinder {
  public CandidatePoiViewHolder target;

  /**
   * Both lookups are required, so the layout must contain name_tv as a TextView and item_ll as a
   * LinearLayout, or construction throws.
   */
  @UiThread
  public CandidatePoiViewHolder_ViewBinding(CandidatePoiViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.itemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'itemLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds the target already null and throws.
    CandidatePoiViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.itemLl = null;
  }
}
