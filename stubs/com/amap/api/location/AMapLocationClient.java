// Stand-in for AMap's location client: the fix comes from the system property "amap.location", written
// "latitude,longitude[,city[,country]]"; without it every fix fails with error 12. startLocation hands fixes to the
// listener on the main thread, once or every interval until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
  private static volatile boolean privacyAgreed;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private AMapLocationClientOption option = new AMapLocationClientOption();
  private AMapLocationListener listener;
  private boolean started;

  private final Runnable locate = new Runnable() {
    @Override
    public void run() {
      if (!started) return;
      AMapLocation fix = currentFix(option.isNeedAddress());
      if (listener != null) listener.onLocationChanged(fix);
      if (option.isOnceLocation()) started = false;
      else handler.postDelayed(this, option.getInterval());
    }
  };

  public AMapLocationClient(Context context) throws Exception {
    if (!privacyAgreed) throw new Exception("AMap privacy agreement is not accepted (updatePrivacyAgree)");
  }

  public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
  }

  public static void updatePrivacyAgree(Context context, boolean isAgree) {
    privacyAgreed = isAgree;
  }

  public void setLocationOption(AMapLocationClientOption option) {
    this.option = option;
  }

  public void setLocationListener(AMapLocationListener listener) {
    this.listener = listener;
  }

  public void startLocation() {
    if (started) return;
    started = true;
    handler.post(locate);
  }

  public void stopLocation() {
    started = false;
    handler.removeCallbacks(locate);
  }

  public void onDestroy() {
    stopLocation();
    listener = null;
  }

  private static AMapLocation currentFix(boolean withAddress) {
    AMapLocation fix = new AMapLocation("lbs");
    // The position comes from this system property, not from GPS, network or AMap's servers as in
    // AMap, so it stays the same on every fix unless the property changes.
    String setting = System.getProperty("amap.location");
    String[] parts = setting == null ? new String[0] : setting.split(",");
    try {
      fix.setLatitude(Double.parseDouble(parts[0].trim()));
      fix.setLongitude(Double.parseDouble(parts[1].trim()));
      fix.setTime(System.currentTimeMillis());
      if (withAddress && parts.length > 2) fix.setCity(parts[2].trim());
      if (withAddress && parts.length > 3) fix.setCountry(parts[3].trim());
    } catch (RuntimeException e) {
      fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
      fix.setErrorInfo("no location: set amap.location to \"latitude,longitude[,city[,country]]\"");
    }
    return fix;
  }
}
