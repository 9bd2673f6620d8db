/*
 * Applies a small sinusoidal radius and angle correction in polar form, then a fixed offset, to
 * one AMap LatLng.
 */
package app.util;

import com.amap.api.maps.model.LatLng;

/**
 * <p>
 * 坐标转换工具类，将国测局坐标（火星坐标，GCJ-02）转换为百度坐标（BD-09）
 * </p>
 */
public class CoordinateConverter {

  public static LatLng gcjToBd09(LatLng sourceLatLng) {
    double x = sourceLatLng.longitude, y = sourceLatLng.latitude;
    double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * (3.14159265358979324 * 3000.0 / 180.0));
    double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * (3.14159265358979324 * 3000.0 / 180.0));
    double bdLon = z * Math.cos(theta) + 0.0065;
    double bdLat = z * Math.sin(theta) + 0.006;
    // LatLng takes latitude first, so bdLat comes before bdLon.
    return new LatLng(bdLat, bdLon);
  }
}
