// Stand-in for AMap 3D's map controller: the 2D stand-in's (markers and camera).
package com.amap.api.maps;

public class AMap extends com.amap.api.maps2d.AMap {
}
