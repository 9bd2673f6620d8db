/*
 * Drives the app from the splash activity, through the consent dialog, into the main activity, all
 * against the shared local backend. It then checks that the home tab shows the first recommended
 * post, fetched directly from that backend. Robolectric only records the activities that get
 * started, so each next activity is built by hand from the intent the previous one recorded.
 * settle pumps the main looper while backend answers arrive on other threads, and hasText searches
 * the view tree for an exact text.
 */
package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import backend.Backend;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.fragment.navi.FeedPagerFragment;
import com.zalletia.letsgo.views.fragment.navi.MineFragment;
import com.zalletia.letsgo.views.fragment.navi.PostMainListFragment;
import java.net.URL;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The start of the app: launcher, privacy consent agreed in its dialog, main screen with its three tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class LaunchToMainTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    // Called once so the backend is running before the first activity asks it for data; the
    // returned instance is not kept.
    Backend.shared();
  }

  @Test
  public void agreeingToThePrivacyDialogOpensTheTabsWithTheServersHottestPost() throws Exception {
    SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
    // The consent dialog can appear only after queued looper tasks run, so wait for it before
    // reading it.
    settle(() -> ShadowDialog.getLatestDialog() != null);
    assertNull("no screen before consent", shadowOf(splash).getNextStartedActivity());

    Dialog consent = ShadowDialog.getLatestDialog();
    consent.findViewById(R.id.ok_btn).performClick();
    // Robolectric records this start request instead of launching anything; the intent taken here
    // is the one MainActivity is built from.
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    FragmentManager fragments = main.getSupportFragmentManager();
    // The main activity's tab fragments are looked up by tags "0", "1" and "2", the tab positions
    // this test expects.
    assertTrue(fragments.findFragmentByTag("0") instanceof PostMainListFragment);
    assertTrue(fragments.findFragmentByTag("1") instanceof FeedPagerFragment);
    assertTrue(fragments.findFragmentByTag("2") instanceof MineFragment);

    // The expected post is read straight from the backend's first page of the tuijian category, so
    // no title is hard-coded here; get(0) takes the first element of the JSON array.
    JsonNode hottest = new ObjectMapper()
        .readTree(new URL(Backend.shared().url() + "/v2/posts?category=tuijian&page=1")).get(0);
    View home = fragments.findFragmentByTag("0").getView();
    // Waits until the home list has bound that item; the assertion below then fails with the title
    // as its message if the wait timed out.
    settle(() -> hasText(home, hottest.get("title").asText()));
    assertTrue(hottest.get("title").asText(), hasText(home, hottest.get("title").asText()));
    assertTrue("the short title of the hottest post's event", hasText(home, "光影特展"));
  }

  /**
   * Depth-first over the view tree, returning true at the first TextView whose whole text equals
   * text; visibility is not checked, so hidden views also match.
   */
  private static boolean hasText(View v, String text) {
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
    }
    return false;
  }

  /** Runs the main looper until done holds (the backend answers on other threads), at most 5 s. */
  private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
    // Each round runs the pending main-looper tasks, then sleeps 50 ms so background threads can
    // post results; 100 rounds of 50 ms give the 5 s limit. A timeout returns silently, so callers
    // assert afterwards.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }
}
