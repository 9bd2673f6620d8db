/*
 * Shows one place on an embedded AMap map and offers to open it in an external map app. launch
 * packs latitude, longitude, title and address into the intent. onCreate reads them back, centres
 * the camera at zoom 14 and adds a marker whose info window shows the title and address. The menu
 * action hands the place to the first of two map apps found installed by package name. The
 * activity forwards its onCreate, onResume, onPause, onSaveInstanceState and onDestroy calls to
 * the MapView.
 */
package com.zalletia.letsgo.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.umeng.analytics.MobclickAgent;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.app.XmApplication;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.CoordinateConverter;

import java.util.Collections;

import app.notification.PushSender;

import logging.Logger;

public class MapViewActivity extends BaseABarWithBackActivity {

  public static final String INTENT_LAT = "MapViewActivity:lat";
  public static final String INTENT_LNG = "MapViewActivity:lng";
  public static final String INTENT_TITLE = "MapViewActivity:title";
  public static final String INTENT_ADDRESS = "MapViewActivity:address";

  /**
   * Filled by ButterKnife.bind in onCreate through MapViewActivity_ViewBinding; it is null before
   * that call.
   */
  @BindView(R.id.map)
  public MapView mapView;
  /**
   * Set in onCreate from the extras; openAmap and openBaiduMap read it, so they rely on onCreate
   * having run.
   */
  public LatLng position;
  public String title;
  public String address;

  public final static void launch(Activity activity, Double latitude, Double longitude, String title, String address) {
    Intent intent = new Intent();
    intent.setClass(activity, MapViewActivity.class);
    intent.putExtra(INTENT_LAT, latitude);
    intent.putExtra(INTENT_LNG, longitude);
    intent.putExtra(INTENT_TITLE, title);
    intent.putExtra(INTENT_ADDRESS, address);
    activity.startActivity(intent);
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_map_view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding comes before any use of mapView below.
    ButterKnife.bind(this);
    Logger.tag("MapViewUI");

    // Privacy consent is set before mapView.onCreate, because the AMap SDK checks it when the map
    // is created (the served 3D map SDK takes it through the location SDK's AMapLocationClient).
    AMapLocationClient.updatePrivacyAgree(this, true);
    // Both consent calls run before mapView.onCreate, as the existing comment requires.
    AMapLocationClient.updatePrivacyShow(this, true, true);

    // Must come before getMap is used below.
    mapView.onCreate(savedInstanceState);

    // A missing coordinate defaults to 0, which puts the camera and the marker at 0,0.
    double latitude = getIntent().getDoubleExtra(INTENT_LAT, 0);
    double longitude = getIntent().getDoubleExtra(INTENT_LNG, 0);
    position = new LatLng(latitude, longitude);
    mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14f));

    title = getIntent().getStringExtra(INTENT_TITLE);
    address = getIntent().getStringExtra(INTENT_ADDRESS);

    // Marker centred on its icon, not draggable, with the title and address as info-window text;
    // showInfoWindow opens that window at once.
    mapView.getMap().addMarker(new MarkerOptions()
            .anchor(0.5f, 0.5f)
            .position(position)
            .title(title)
            .snippet(address)
            .icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_locate3))
            .draggable(false)
            .period(50)).showInfoWindow();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_map_view, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Apps are tried in fixed order by package name, the baidu package first and then the autonavi
    // one; with neither, an error is shown and logged. Each branch sends a click_navigation event
    // tagged with the path taken.
    if (id == R.id.menu_open_map) {
      if (CommonUtils.isPackageInstalled(this, "com.baidu.BaiduMap")) {
        openBaiduMap();
        MobclickAgent.onEvent(XmApplication.getInstance(), "click_navigation", Collections.singletonMap("type", "baidu"));
      } else if (CommonUtils.isPackageInstalled(this, "com.autonavi.minimap")) {
        openAmap();
        MobclickAgent.onEvent(XmApplication.getInstance(), "click_navigation", Collections.singletonMap("type", "amap"));
      } else {
        PushSender.sendCritical(getString(R.string.no_map_error));
        MobclickAgent.onEvent(XmApplication.getInstance(), "click_navigation", Collections.singletonMap("type", "other"));
        Logger.error(getString(R.string.no_map_error));
      }
      // Returning true marks the item handled; other items fall through to the base class.
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @SuppressLint("DefaultLocale")
  public final void openAmap() {
    // The viewMap URI carries the title and %f coordinates, which print six decimals (30.5 becomes
    // 30.500000); setPackage limits the intent to that one app.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("androidamap://viewMap?sourceApplication=com.zalletia.letsgo&poiname=%s&lat=%f&lon=%f&dev=0", title, position.latitude, position.longitude)));
    intent.setPackage("com.autonavi.minimap");
    startActivity(intent);
  }

  @SuppressLint("DefaultLocale")
  public final void openBaiduMap() {
    try {
      // The position is converted with gcjToBd09 first, so the marker URI gets the converted
      // coordinates.
      LatLng bdLatLon = CoordinateConverter.gcjToBd09(position);
      double latitude = bdLatLon.latitude;
      double longitude = bdLatLon.longitude;
      Intent intent = new Intent();
      Uri data = Uri.parse(String.format("baidumap://map/marker?location=%f,%f&title=%s&content=%s&traffic=on&src=com.zalletia.letsgo", latitude, longitude, this.title, address));
      // The intent has only a data URI and no package, so any app that handles this URI scheme can
      // take it; if none does, the ActivityNotFoundException is caught and printed.
      intent.setData(data);
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    mapView.onResume();
    // The click_location event is sent on every resume, not only the first.
    AnalyticsEvents.sendEvent("click_location");
  }

  @Override
  public void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The map saves its own state into the same Bundle after the base class.
    mapView.onSaveInstanceState(outState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // 不再需要地图时销毁
    mapView.onDestroy();
  }

}
