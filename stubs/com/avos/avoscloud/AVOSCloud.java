// Stand-in for the old LeanCloud SDK's initializer: starts the new SDK's stand-in (cn.leancloud.LeanCloud) with the
// same app id and key, and keeps the context for AVPersistenceUtils.
package com.avos.avoscloud;

import android.content.Context;

import cn.leancloud.LeanCloud;

public class AVOSCloud {
  static volatile Context applicationContext;

  public static void initialize(Context context, String appId, String appKey) {
    applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    LeanCloud.initialize(context, appId, appKey, null);
  }
}
