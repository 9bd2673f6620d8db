// Stand-in for jaeger's StatusBarUtil (com.jaeger.statusbarutil is not served): colours the status bar, darkened by
// alpha (0..255) as the library does.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

public class StatusBarUtil {
  public static final int DEFAULT_STATUS_BAR_ALPHA = 112;

  public static void setColor(Activity activity, int color) {
    setColor(activity, color, DEFAULT_STATUS_BAR_ALPHA);
  }

  public static void setColor(Activity activity, int color, int statusBarAlpha) {
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    activity.getWindow().setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
  }

  public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color, int statusBarAlpha) {
    setColor(activity, color, statusBarAlpha);
    drawerLayout.setStatusBarBackgroundColor(calculateStatusColor(color, statusBarAlpha));
  }

  private static int calculateStatusColor(int color, int alpha) {
    if (alpha == 0) return color;
    float a = 1 - alpha / 255f;
    return Color.rgb((int) (Color.red(color) * a + .5), (int) (Color.green(color) * a + .5), (int) (Color.blue(color) * a + .5));
  }
}
