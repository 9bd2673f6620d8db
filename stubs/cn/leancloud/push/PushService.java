// Stand-in for LeanCloud push (realtime-android is not served): keeps the activity a push notification opens;
// no push channel exists in-process.
package cn.leancloud.push;

import android.app.Activity;
import android.content.Context;

public class PushService {
  private static volatile Class<? extends Activity> defaultCallback;

  public static void setDefaultPushCallback(Context context, Class<? extends Activity> activity) {
    defaultCallback = activity;
  }
}
