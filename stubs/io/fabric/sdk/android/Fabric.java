// Stand-in for Fabric (com.crashlytics.sdk.android is not served): keeps the kits the app starts, so Crashlytics
// knows it was started.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Fabric {
  private static final List<Kit> kits = new CopyOnWriteArrayList<>();

  public static void with(Context context, Kit... started) {
    for (Kit k : started) kits.add(k);
  }

  public static boolean isStarted(Class<? extends Kit> kit) {
    for (Kit k : kits) if (kit.isInstance(k)) return true;
    return false;
  }
}
