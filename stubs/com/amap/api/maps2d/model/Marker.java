// Stand-in for AMap 2D's Marker: a marker the map keeps until destroyed; its info window can be shown.
package com.amap.api.maps2d.model;

import java.util.List;

public class Marker {
  private final MarkerOptions options;
  private final List<Marker> owner;
  private boolean infoWindowShown;

  public Marker(MarkerOptions options, List<Marker> owner) {
    this.options = options;
    this.owner = owner;
  }

  public LatLng getPosition() {
    return options.position;
  }

  /** The drawable of its icon (0: none), for the map view that shows it. */
  public int getIconResource() {
    return options.icon == null ? 0 : options.icon.resourceId;
  }

  public void showInfoWindow() {
    infoWindowShown = true;
  }

  public void destroy() {
    owner.remove(this);
  }
}
