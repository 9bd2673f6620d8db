// Stand-in for AMap 2D's map controller: keeps the markers and the camera (with camera-change callbacks), and the
// user's position from the app's LocationSource when "my location" is on; the first fix centres the camera on it.
// No tiles are drawn; MapView shows each marker as a view that passes its taps to the marker-click listener.
package com.amap.api.maps2d;

import android.location.Location;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
  public interface OnCameraChangeListener {
    void onCameraChange(CameraPosition position);

    void onCameraChangeFinish(CameraPosition position);
  }

  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  private final List<Marker> markers = new ArrayList<Marker>() {
    @Override
    public boolean remove(Object marker) { // Marker.destroy
      boolean removed = super.remove(marker);
      changed();
      return removed;
    }
  };
  /**
   * These settings are only stored: no zoom or location buttons appear and no gesture moves this
   * map, unlike AMap.
   */
  private final UiSettings uiSettings = new UiSettings();
  private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
  private OnCameraChangeListener cameraListener;
  private OnMarkerClickListener markerClickListener;
  private LocationSource locationSource;
  private MyLocationStyle myLocationStyle;
  private Location myLocation;
  Runnable onChange;

  public void moveCamera(CameraUpdate update) {
    camera = new CameraPosition(update.target != null ? update.target : camera.target, update.zoom);
    if (cameraListener != null) {
      cameraListener.onCameraChange(camera);
      cameraListener.onCameraChangeFinish(camera);
    }
    changed();
  }

  public CameraPosition getCameraPosition() {
    return camera;
  }

  public Marker addMarker(MarkerOptions options) {
    Marker m = new Marker(options, markers);
    markers.add(m);
    changed();
    return m;
  }

  /**
   * Returns every marker that was added and not destroyed, wherever it lies, whereas AMap returns
   * only the markers in the visible screen area.
   */
  public List<Marker> getMapScreenMarkers() {
    return new ArrayList<>(markers);
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public void setOnCameraChangeListener(OnCameraChangeListener listener) {
    cameraListener = listener;
  }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    markerClickListener = listener;
  }

  /**
   * The style is kept but never drawn, so no position icon appears, unlike AMap.
   */
  public void setMyLocationStyle(MyLocationStyle style) {
    myLocationStyle = style;
  }

  public void setLocationSource(LocationSource source) {
    locationSource = source;
  }

  public void setMyLocationEnabled(boolean enabled) {
    if (locationSource == null) return;
    if (enabled) locationSource.activate(location -> {
      boolean first = myLocation == null;
      myLocation = location;
      if (first) moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
    });
    else locationSource.deactivate();
  }

  boolean clickMarker(Marker marker) {
    return markerClickListener != null && markerClickListener.onMarkerClick(marker);
  }

  private void changed() {
    if (onChange != null) onChange.run();
  }
}
