// Stand-in for Umeng analytics (com.umeng.umsdk:common is served, but most of its classes fail the JVM's bytecode
// verification): with no analytics service here, events and page views go to the device log (tag
// "MobclickAgent"), and only once UMConfigure.init has run, as the SDK collects nothing before.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
  private static final String TAG = "MobclickAgent";

  private static void report(String what) {
    if (UMConfigure.getInitStatus()) Log.i(TAG, what);
  }

  public static void onEvent(Context context, String eventId) {
    report("event " + eventId);
  }

  public static void onEvent(Context context, String eventId, Map<String, String> map) {
    report("event " + eventId + " " + map);
  }

  public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
    report("event " + eventId + " " + map + " value " + du);
  }

  public static void onPageStart(String viewName) {
    report("page start " + viewName);
  }

  public static void onPageEnd(String viewName) {
    report("page end " + viewName);
  }

  public static void onResume(Context context) {
    report("resume " + context.getClass().getName());
  }

  public static void onPause(Context context) {
    report("pause " + context.getClass().getName());
  }
}
