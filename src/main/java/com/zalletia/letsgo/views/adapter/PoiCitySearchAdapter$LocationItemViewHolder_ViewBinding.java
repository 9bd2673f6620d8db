/*
 * Looks up the location row's name text, location hint text and clickable container in the row
 * view by id and stores them in the holder; unbind nulls the same three fields. Each lookup
 * throws, naming the field, if the id is absent or the view has the wrong type.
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

public class PoiCitySearchAdapter$LocationItemViewHolder_ViewBinding implements Unbinder {
  public PoiCitySearchAdapter.LocationItemViewHolder target;

  @UiThread
  public PoiCitySearchAdapter$LocationItemViewHolder_ViewBinding(
      PoiCitySearchAdapter.LocationItemViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.cityLl = Utils.findRequiredViewAsType(source, R.id.city_ll, "field 'cityLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiCitySearchAdapter.LocationItemViewHolder target = this.target;
    // Because target is cleared before the fields, a repeat unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.locationTv = null;
    target.cityLl = null;
  }
}
