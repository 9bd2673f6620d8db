// Stand-in for AMap 2D's MapView: a plain view holding the map controller (markers and camera); the lifecycle
// calls of the real view are kept, with nothing to render.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
  private final AMap map = createMap();

  public MapView(Context context) {
    super(context);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  protected AMap createMap() {
    return new AMap();
  }

  public AMap getMap() {
    return map;
  }

  public void onCreate(Bundle savedInstanceState) {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onSaveInstanceState(Bundle outState) {
  }

  public void onDestroy() {
    map.setMyLocationEnabled(false);
  }
}
