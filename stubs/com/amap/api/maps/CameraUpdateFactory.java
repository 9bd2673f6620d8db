// Stand-in for AMap 3D's CameraUpdateFactory: the 2D stand-in's.
package com.amap.api.maps;

public class CameraUpdateFactory extends com.amap.api.maps2d.CameraUpdateFactory {
}
