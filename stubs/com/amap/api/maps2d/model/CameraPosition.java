// Stand-in for AMap 2D's CameraPosition: where the map looks (target, zoom).
package com.amap.api.maps2d.model;

public class CameraPosition {
  public final LatLng target;
  public final float zoom;

  public CameraPosition(LatLng target, float zoom) {
    this.target = target;
    this.zoom = zoom;
  }

  @Override
  public String toString() {
    return "target=" + target + " zoom=" + zoom;
  }
}
