// Stand-in for jaeger's StatusBarUtil (com.jaeger.statusbarutil is not served): colours the status bar, darkened by
// alpha (0..255) as the library does.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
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
    // Colours only the window bar and the drawer's status-bar background; the library also inserts
    // a coloured view into the drawer's content.
    drawerLayout.setStatusBarBackgroundColor(calculateStatusColor(color, statusBarAlpha));
  }

  /** Lays the content under a transparent status bar; needOffsetView (if any) moves down by its height. */
  public static void setTransparentForImageView(Activity activity, View needOffsetView) {
    setTranslucentForImageView(activity, 0, needOffsetView);
  }

  public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
    setTranslucentForImageView(activity, DEFAULT_STATUS_BAR_ALPHA, needOffsetView);
  }

  public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    activity.getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    activity.getWindow().setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    // Each call adds the offset again; the library tags the view so that it moves down only once.
    if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
      ((ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams()).topMargin +=
          id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
  }

  private static int calculateStatusColor(int color, int alpha) {
    if (alpha == 0) return color;
    float a = 1 - alpha / 255f;
    return Color.rgb((int) (Color.red(color) * a + .5), (int) (Color.green(color) * a + .5), (int) (Color.blue(color) * a + .5));
  }
}
