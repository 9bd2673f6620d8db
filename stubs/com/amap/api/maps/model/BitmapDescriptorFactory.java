// Stand-in for AMap 3D's BitmapDescriptorFactory: the 2D stand-in's.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory extends com.amap.api.maps2d.model.BitmapDescriptorFactory {
}
