// Stand-in for AMap 2D's UiSettings: which map controls and gestures are on.
package com.amap.api.maps2d;

public class UiSettings {
  private boolean zoomControlsEnabled = true;
  private boolean allGesturesEnabled = true;
  private boolean myLocationButtonEnabled;

  public void setZoomControlsEnabled(boolean enabled) {
    zoomControlsEnabled = enabled;
  }

  public void setAllGesturesEnabled(boolean enabled) {
    allGesturesEnabled = enabled;
  }

  public void setMyLocationButtonEnabled(boolean enabled) {
    myLocationButtonEnabled = enabled;
  }
}
