// Stand-in for Umeng's UMUtils (see UMConfigure): whether this is the app's main process.
package com.umeng.commonsdk.utils;

import android.app.Application;
import android.content.Context;

public class UMUtils {
  public static boolean isMainProgress(Context context) {
    return context.getPackageName().equals(Application.getProcessName());
  }
}
