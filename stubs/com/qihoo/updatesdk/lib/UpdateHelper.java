// Stand-in for the Qihoo 360 app-update SDK (no public artifact): keeps its settings; with no update service here,
// it never offers an update.
package com.qihoo.updatesdk.lib;

import android.content.Context;

public class UpdateHelper {
  private static final UpdateHelper INSTANCE = new UpdateHelper();
  private Context context;
  private int themeColor;
  private boolean debugMode;

  public static UpdateHelper getInstance() {
    return INSTANCE;
  }

  public void init(Context context, int themeColor) {
    this.context = context.getApplicationContext();
    this.themeColor = themeColor;
  }

  public void setDebugMode(boolean debugMode) {
    this.debugMode = debugMode;
  }
}
