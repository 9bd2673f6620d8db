/*
 * Fills the city row holder's name text and clickable container fields from the row view by id,
 * and nulls both fields on unbind so the holder stops referring to those views. A missing id or a
 * view of the wrong type throws at once, naming the field in the message.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PoiCitySearchAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public PoiCitySearchAdapter.ItemViewHolder target;

  @UiThread
  public PoiCitySearchAdapter$ItemViewHolder_ViewBinding(PoiCitySearchAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.cityLl = Utils.findRequiredViewAsType(source, R.id.city_ll, "field 'cityLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiCitySearchAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw above instead of running
    // twice.
    this.target = null;

    target.nameTv = null;
    target.cityLl = null;
  }
}
