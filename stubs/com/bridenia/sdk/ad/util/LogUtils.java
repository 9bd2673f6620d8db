// Stand-in for the Bridenia ad SDK's log helper (no public artifact), which its HttpUtils calls:
// debug lines go to the device log.
package com.bridenia.sdk.ad.util;

import android.util.Log;

public class LogUtils {
  public static void d(String tag, String msg) {
    Log.d(tag, msg);
  }
}
