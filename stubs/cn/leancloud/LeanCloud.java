// Stand-in for the LeanCloud Android SDK initializer (cn.leancloud:storage-android 8.x is not served):
// keeps the app id, key and server the app starts it with; the in-process IM (cn.leancloud.im.v2) needs it.
package cn.leancloud;

import android.content.Context;

public class LeanCloud {
  private static volatile Context context;
  private static volatile String appId;
  private static volatile String appKey;
  private static volatile String serverUrl;

  public static void initialize(Context ctx, String id, String key, String server) {
    context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    appId = id;
    appKey = key;
    serverUrl = server;
  }

  /** Whether initialize has run: the IM client opens only after it. */
  public static boolean isInitialized() {
    return context != null;
  }
}
