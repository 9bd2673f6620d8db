/*
 * Binds the city name, switch-city and keep-city text views of a
 * DialogFactory.LocationChangeViewHolder from its layout, and releases them on unbind, which may
 * run once. The holder's constructor triggers this through ButterKnife.bind, and bindLocation then
 * sets text and click listeners on these fields.
 */
package com.zalletia.letsgo.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class DialogFactory$LocationChangeViewHolder_ViewBinding implements Unbinder {
  public DialogFactory.LocationChangeViewHolder target;

  @UiThread
  public DialogFactory$LocationChangeViewHolder_ViewBinding(DialogFactory.LocationChangeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the exception
    // message names the field.
    target.cityNameTv = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'cityNameTv'", TextView.class);
    target.changeLocationTv = Utils.findRequiredViewAsType(source, R.id.change_location_tv, "field 'changeLocationTv'", TextView.class);
    target.noChangeCityTv = Utils.findRequiredViewAsType(source, R.id.no_change_city_tv, "field 'noChangeCityTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFactory.LocationChangeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityNameTv = null;
    target.changeLocationTv = null;
    target.noChangeCityTv = null;
  }
}
