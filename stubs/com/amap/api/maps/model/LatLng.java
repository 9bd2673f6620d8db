// Stand-in for AMap 3D's LatLng (the served com.amap.api:3dmap lacks MapsInitializer's privacy calls the app makes
// and can't render on the JVM): the same point as the 2D stand-in's.
package com.amap.api.maps.model;

public class LatLng extends com.amap.api.maps2d.model.LatLng {
  public LatLng(double latitude, double longitude) {
    super(latitude, longitude);
  }
}
