// Stand-in for the old LeanCloud SDK's storage helper: its cache directory, "avoscloud" in the app's cache dir.
package com.avos.avoscloud;

import java.io.File;

public class AVPersistenceUtils {
  public static File getCacheDir() {
    if (AVOSCloud.applicationContext == null) throw new IllegalStateException("call AVOSCloud.initialize first");
    File dir = new File(AVOSCloud.applicationContext.getCacheDir(), "avoscloud");
    if (!dir.isDirectory()) dir.mkdirs();
    return dir;
  }
}
