// Stand-in for AMap 3D's AMapUtils: the 2D stand-in's distance.
package com.amap.api.maps;

public class AMapUtils extends com.amap.api.maps2d.AMapUtils {
}
