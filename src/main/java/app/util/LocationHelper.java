/*
 * Wraps an AMap location client to request a single position fix and hand it to a
 * LocationCallback. start creates and starts the client only when none exists, and stop destroys
 * it so a later start builds a fresh one. configureOption turns the mode field into a one-shot
 * request that includes an address. The listener passes the location on success and null on any
 * failure, and it shares the LocationCallback.class lock with setCallback. setCallback must be
 * called before start, because the listener calls the callback without a null check.
 */
package app.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.zalletia.letsgo.app.XmApplication;

public class LocationHelper {

  public AMapLocationClient client;

  public AMapLocationClientOption clientOption;

  // 0: battery saving, 1: device sensors, anything else: high accuracy
  public int mode;

  public LocationCallback callback;

  /**
   * Under configureOption's rule, 2 selects high accuracy.
   */
  public static int defaultMode = 2;

  public final AMapLocationListener locationListener = new AMapLocationListener() {
    @Override public void onLocationChanged(AMapLocation location) {
      synchronized (LocationCallback.class) {
        if (location != null) {
          // Error code 0 means success; a null location or any other code reaches the callback as
          // null.
          if (location.getErrorCode() == 0) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            getCallback(LocationHelper.this).onLocation(location);
            return;
          }
        }
        getCallback(LocationHelper.this).onLocation(null);
      }
    }
  };

  /**
   * Leaves mode at 0, which configureOption maps to battery saving.
   */
  public LocationHelper() {
  }

  public LocationHelper(int mode) {
    this.mode = mode;
  }

  public void start() {
    // Repeated calls while a client exists do nothing.
    if (client == null) {
      try {
        AMapLocationClient.updatePrivacyShow(XmApplication.getInstance(), true, true);
        AMapLocationClient.updatePrivacyAgree(XmApplication.getInstance(), true);
        client = new AMapLocationClient(XmApplication.getInstance());
      } catch (Exception ex) {
        ex.printStackTrace();
        // Reported like a failed fix, so the caller falls back as it does without a location.
        locationListener.onLocationChanged(null);
        return;
      }
      // clientOption must exist before configureOption runs, and the listener and options are set
      // before startLocation.
      clientOption = new AMapLocationClientOption();
      client.setLocationListener(locationListener);
      configureOption();
      client.setLocationOption(clientOption);
      client.startLocation();
    }
  }

  public void stop() {
    if (client != null) {
      client.onDestroy();
      // Clearing both fields lets the next start create a new client.
      client = null;
      clientOption = null;
    }
  }

  public final void configureOption() {
    clientOption.setNeedAddress(true);
    AMapLocationMode locationMode = mode == 0 ? AMapLocationMode.Battery_Saving
        : (mode == 1 ? AMapLocationMode.Device_Sensors : AMapLocationMode.Hight_Accuracy);
    clientOption.setLocationMode(locationMode);
    clientOption.setOnceLocation(true);
  }

  public void setCallback(LocationCallback callback) {
    synchronized (LocationCallback.class) {
      this.callback = callback;
    }
  }

  public static LocationCallback getCallback(LocationHelper helper) {
    return helper.callback;
  }

  public interface LocationCallback {
    void onLocation(AMapLocation location);
  }
}
