/*
 * ButterKnife binding for MapViewActivity: after the base class binds its own views, it looks up
 * R.id.map in the source view, checks it is a MapView and stores it in mapView. unbind clears that
 * field and the target before calling the base unbind, and a second unbind throws
 * IllegalStateException.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class MapViewActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public MapViewActivity target;

  @UiThread
  public MapViewActivity_ViewBinding(MapViewActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MapViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;

    super.unbind();
  }
}
