// Stand-in for the Bridenia ad SDK (no public artifact; ads): init succeeds and no ad is ever served.
package com.bridenia.sdk.ad.open;

import android.app.Application;

public class PYSDK {
  private static volatile boolean initialized;

  public static boolean init(Application application, boolean debug) {
    initialized = application != null;
    return initialized;
  }
}
