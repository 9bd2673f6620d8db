// Stand-in for AMap 3D's MapsInitializer: the privacy consent calls (no map service is contacted here).
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
  private static volatile boolean privacyAgreed;

  public static void updatePrivacyAgree(Context context, boolean isAgree) {
    privacyAgreed = isAgree;
  }

  public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
  }
}
