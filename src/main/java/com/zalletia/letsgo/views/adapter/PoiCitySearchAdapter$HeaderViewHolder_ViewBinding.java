/*
 * Attaches the header holder's title view, found under name_tv in the row view, to its field, and
 * detaches it again on unbind.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PoiCitySearchAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public PoiCitySearchAdapter.HeaderViewHolder target;

  @UiThread
  public PoiCitySearchAdapter$HeaderViewHolder_ViewBinding(
      PoiCitySearchAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Throws at once, naming the field, if the id is missing or the view is not a TextView.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiCitySearchAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
