// Stand-in for Tinker's patch-server client (tinker-server-android is not served): keeps its settings; there is no
// patch server here, so a check for an update finds no patch.
package com.tencent.tinker.app;

import android.app.Application;
import android.util.Log;

import com.tencent.tinker.lib.tinker.Tinker;

public class TinkerServerManager {
  private static Tinker tinker;
  private static String appKey;
  private static String appVersion;
  private static String channel;
  private static int checkIntervalHours;

  public static void installTinkerServer(Application app, Tinker t, int hours, String key, String version, String ch) {
    tinker = t;
    checkIntervalHours = hours;
    appKey = key;
    appVersion = version;
    channel = ch;
  }

  public static void checkTinkerUpdate(boolean immediately) {
    if (tinker == null) return;
    Log.i("TinkerServer", "no patch server: no patch for " + appVersion + " (" + channel + ")");
  }
}
