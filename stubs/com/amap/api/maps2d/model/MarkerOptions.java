// Stand-in for AMap 2D's MarkerOptions: position, icon, title, snippet, anchor of a marker to add.
package com.amap.api.maps2d.model;

public class MarkerOptions {
  LatLng position;
  BitmapDescriptor icon;
  String title;
  String snippet;
  float anchorU = 0.5f;
  float anchorV = 1f;
  boolean draggable;
  int period = 20;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor icon) {
    this.icon = icon;
    return this;
  }

  public MarkerOptions title(String title) {
    this.title = title;
    return this;
  }

  public MarkerOptions snippet(String snippet) {
    this.snippet = snippet;
    return this;
  }

  /**
   * Never read: icons always stand bottom-centre on their point, whereas AMap honours this anchor.
   */
  public MarkerOptions anchor(float u, float v) {
    anchorU = u;
    anchorV = v;
    return this;
  }

  public MarkerOptions draggable(boolean draggable) {
    this.draggable = draggable;
    return this;
  }

  public MarkerOptions period(int period) {
    this.period = period;
    return this;
  }
}
