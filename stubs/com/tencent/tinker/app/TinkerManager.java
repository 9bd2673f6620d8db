// Stand-in for the Tinker sample's TinkerManager (com.tencent.tinker.app is in no served artifact): installs Tinker
// (the served tinker-android-lib) once for the application.
package com.tencent.tinker.app;

import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.ApplicationLike;

public class TinkerManager {
  private static boolean installed;

  public static synchronized void installTinker(ApplicationLike appLike) {
    if (installed) return;
    TinkerInstaller.install(appLike);
    installed = true;
  }
}
