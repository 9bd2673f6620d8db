// Stand-in for AMap 2D's MapView: a plain view holding the map controller (markers and camera); the lifecycle
// calls of the real view are kept. No tiles are drawn: each marker is an icon placed around the camera's target
// (flat projection, 256 px per 360 degrees at zoom 0, doubled per level), and a tap on it goes to the map's
// marker-click listener.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

public class MapView extends FrameLayout {
  private final AMap map = createMap();

  {
    map.onChange = this::showMarkers;
  }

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

  private void showMarkers() {
    removeAllViews();
    for (Marker marker : map.getMapScreenMarkers()) {
      ImageView icon = new ImageView(getContext());
      if (marker.getIconResource() != 0) icon.setImageResource(marker.getIconResource());
      icon.setTag(marker);
      icon.setOnClickListener(v -> map.clickMarker(marker));
      addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    CameraPosition camera = map.getCameraPosition();
    double scale = 256 * Math.pow(2, camera.zoom) / 360 * getResources().getDisplayMetrics().density;
    for (int i = 0; i < getChildCount(); i++) {
      View icon = getChildAt(i);
      LatLng at = ((Marker) icon.getTag()).getPosition();
      // The icon's bottom centre stands on the point.
      int x = (int) ((right - left) / 2 + (at.longitude - camera.target.longitude) * scale) - icon.getMeasuredWidth() / 2;
      int y = (int) ((bottom - top) / 2 - (at.latitude - camera.target.latitude) * scale) - icon.getMeasuredHeight();
      icon.layout(x, y, x + icon.getMeasuredWidth(), y + icon.getMeasuredHeight());
    }
  }
}
