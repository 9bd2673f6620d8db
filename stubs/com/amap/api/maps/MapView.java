// Stand-in for AMap 3D's MapView: the 2D stand-in's plain view, with the 3D controller.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends com.amap.api.maps2d.MapView {
  public MapView(Context context) {
    super(context);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected AMap createMap() {
    return new AMap();
  }

  @Override
  public AMap getMap() {
    return (AMap) super.getMap();
  }
}
