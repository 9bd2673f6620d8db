// Stand-in for AMap 2D's LatLng (the served com.amap.api:map2d renders nothing on the JVM and calls AMap's servers).
package com.amap.api.maps2d.model;

public class LatLng {
  public final double latitude;
  public final double longitude;

  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public String toString() {
    return "lat/lng: (" + latitude + "," + longitude + ")";
  }
}
