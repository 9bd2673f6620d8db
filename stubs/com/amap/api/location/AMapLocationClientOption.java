// Stand-in for AMap's location options: mode, whether to look up the address, one fix or repeated fixes.
package com.amap.api.location;

public class AMapLocationClientOption {
  public enum AMapLocationMode {
    Battery_Saving, Device_Sensors, Hight_Accuracy
  }

  /**
   * Never read: every mode gives the same fix, while in AMap the mode picks GPS or network
   * positioning.
   */
  private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
  private boolean needAddress = true;
  private boolean onceLocation;
  private long interval = 2000;

  public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
    this.locationMode = mode;
    return this;
  }

  public AMapLocationClientOption setNeedAddress(boolean needAddress) {
    this.needAddress = needAddress;
    return this;
  }

  public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
    this.onceLocation = onceLocation;
    return this;
  }

  boolean isNeedAddress() {
    return needAddress;
  }

  boolean isOnceLocation() {
    return onceLocation;
  }

  long getInterval() {
    return interval;
  }
}
