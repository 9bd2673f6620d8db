// Stand-in for AMap 2D's MyLocationStyle: the icon of the user's own position.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
  BitmapDescriptor myLocationIcon;

  public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
    this.myLocationIcon = icon;
    return this;
  }
}
