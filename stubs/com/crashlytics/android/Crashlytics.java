// Stand-in for Crashlytics (not served): with no crash service here, reports go to the device log (tag
// "Crashlytics"), once the kit has been started through Fabric.with.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
  private static final String TAG = "Crashlytics";

  public static void logException(Throwable throwable) {
    if (Fabric.isStarted(Crashlytics.class)) Log.e(TAG, "non-fatal", throwable);
    else Log.w(TAG, "Crashlytics is not started; not reported: " + throwable);
  }

  public static void log(int priority, String tag, String msg) {
    if (Fabric.isStarted(Crashlytics.class)) Log.println(priority, tag, msg);
  }
}
