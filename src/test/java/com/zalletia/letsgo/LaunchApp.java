/*
 * launch builds the launcher activity, answers a consent dialog if one is showing, then follows
 * each activity the current one starts until none is left. start builds each activity through its
 * lifecycle and then settle drains the main looper, so answers from background threads are on
 * screen before dump walks the view tree. The optional screenshot is drawn from the same laid-out
 * root that is dumped.
 */
package com.zalletia.letsgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.Backend;
import java.io.FileOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: starts the app's launcher activity under Robolectric and prints the screen. On the
 * first run the launcher asks for the privacy consent: it prints the dialog and taps its agree
 * button, as a user would, then follows the screens the app starts and prints the last one.
 * mvn -q test -Dtest=LaunchApp [-Dscreenshot=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
  /** Before the Application starts: the backend stand-in, and letsgo.server (config.ApiConfig) pointing at it. */
  @BeforeClass
  public static void startBackend() throws Exception {
    System.out.println("=== backend stand-in at " + Backend.shared().url());
  }

  @Test
  public void launch() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity activity = start(intent);
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("=== dialog over " + activity.getClass().getName());
      dump(dialog.getWindow().getDecorView(), "");
      // The agree button is looked up by resource name at run time; when no view has that id, the
      // tap is skipped and the dialog stays.
      View agree = dialog.findViewById(app.getResources().getIdentifier("ok_btn", "id", app.getPackageName()));
      if (agree != null) {
        System.out.println("=== tapping " + ((TextView) agree).getText());
        agree.performClick();
        // Agreeing may start another activity; settle lets that happen before the loop below looks
        // for it.
        settle();
      }
    }
    // Reading the next started intent also removes it, so the loop stops at the first activity
    // that starts nothing more.
    for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
      activity = start(next);
    }
    View root = activity.getWindow().getDecorView();
    // The decor view is measured and laid out at exactly 480 by 800 pixels, so the bitmap below,
    // of the same size, holds the whole screen.
    int w = 480, h = 800;
    root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, w, h);
    System.out.println("=== " + activity.getClass().getName() + " (" + app.getClass().getName() + ")");
    dump(root, "");
    String png = System.getProperty("screenshot");
    if (png != null) {
      Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream(png)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("=== screenshot written to " + png);
    }
  }

  /**
   * The intent's component names the class to build; setup() runs create, start and resume and
   * makes the activity visible.
   */
  private static Activity start(Intent intent) throws Exception {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
    settle();
    return activity;
  }

  /** Lets background work (the backend's answers, Glide) post its results. */
  private static void settle() throws InterruptedException {
    // Forty rounds of idling with 50 ms sleeps give background threads about two seconds to post,
    // and the last idle runs what they posted during the final sleep.
    for (int i = 0; i < 40; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void dump(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      // An empty text view prints its hint instead, or "hint: null" when it has none.
      String text = t.getText().length() > 0 ? t.getText().toString() : "hint: " + t.getHint();
      System.out.println(indent + v.getClass().getSimpleName() + idName(v) + ": " + text);
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      // Children are printed with the same indent, so the output is a flat list in tree order.
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
    }
  }

  private static String idName(View v) {
    try {
      // For an id with no resource entry, getResourceEntryName throws Resources.NotFoundException,
      // a RuntimeException, and the view prints without a name.
      return v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return "";
    }
  }
}
