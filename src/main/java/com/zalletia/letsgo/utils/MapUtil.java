/*
 * Shifts a latitude/longitude pair by a fixed polar-coordinate transform before it is shown on the
 * map.
 */
package com.zalletia.letsgo.utils;

import com.amap.api.maps2d.model.LatLng;

public class MapUtil {

    // 52.35987755982988 is pi * 3000 / 180
    public static LatLng offsetCoordinate(LatLng rawLatLng) {
        double x = rawLatLng.longitude, y = rawLatLng.latitude;
        // The point is treated as polar coordinates around the origin. The radius and the angle
        // each get a small sine or cosine correction, then offsets of 0.006 and 0.0065 are added
        // to latitude and longitude.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);

        double targetLat = 0.006 + z * Math.sin(theta);
        double targetLon = 0.0065 + z * Math.cos(theta);
        return new LatLng(targetLat, targetLon);
    }
}
