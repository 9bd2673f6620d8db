// Stand-in for AMap 3D's MarkerOptions: the 2D stand-in's.
package com.amap.api.maps.model;

public class MarkerOptions extends com.amap.api.maps2d.model.MarkerOptions {
}
