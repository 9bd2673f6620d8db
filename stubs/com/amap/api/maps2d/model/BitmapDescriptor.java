// Stand-in for AMap 2D's BitmapDescriptor: the drawable resource of a marker icon.
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
  final int resourceId;

  public BitmapDescriptor(int resourceId) {
    this.resourceId = resourceId;
  }
}
