package com.zalletia.letsgo.activities.deeplink;

import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import backend.Backend;

import com.zalletia.letsgo.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A short link opened from outside the app: the main screen with the link's target above it. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkProxyActivityTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    Backend.shared();
  }

  @Test
  public void shortLinkOpensItsEventAboveTheMainScreen() throws Exception {
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://jump.example/music"));
    DeepLinkProxyActivity proxy = Robolectric.buildActivity(DeepLinkProxyActivity.class, view).setup().get();
    settle(proxy::isFinishing);

    Intent target = shadowOf(proxy).getNextStartedActivity(); // started together with MainActivity; Robolectric hands back the later one first
    assertEquals(MainActivity.class.getName(), shadowOf(proxy).getNextStartedActivity().getComponent().getClassName());
    assertEquals(FeedDetailActivity.class.getName(), target.getComponent().getClassName());
    assertEquals(1, target.getIntExtra(FeedDetailActivity.INTENT_FEED_ID, 0));
  }
}
