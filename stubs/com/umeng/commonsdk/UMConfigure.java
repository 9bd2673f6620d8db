// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common is served, but most of its classes fail the JVM's
// bytecode verification): with no Umeng service here, it only records the two start-up steps. Analytics
// (MobclickAgent) reports once init has run, i.e. after the user agreed to the privacy terms.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
  public static final int DEVICE_TYPE_PHONE = 1;
  private static volatile boolean initialized;

  public static void preInit(Context context, String appkey, String channel) {
    Log.i("UMConfigure", "preInit " + appkey + " channel " + channel);
  }

  public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    Log.i("UMConfigure", "init " + appkey + " channel " + channel + " device type " + deviceType);
    initialized = true;
  }

  public static void submitPolicyGrantResult(Context context, boolean granted) {
    Log.i("UMConfigure", "privacy policy granted: " + granted);
  }

  public static boolean getInitStatus() {
    return initialized;
  }
}
