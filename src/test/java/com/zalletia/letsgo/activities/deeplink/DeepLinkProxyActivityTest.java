package com.zalletia.letsgo.activities.deeplink;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.login;
import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import backend.Backend;

import com.zalletia.letsgo.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Links opened from outside the app: a short link (the main screen with the link's target above it) and the app's own letsgo:// links. */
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

  /** Each app link opens the screen its route names, with the link's item; a link of no route opens nothing. */
  @Test
  @Config(qualifiers = "w480dp-h4000dp")
  public void appLinksOpenTheScreenOfTheirItem() throws Exception {
    login("13800000004");
    assertNotNull(await(open("letsgo://v1/feeds/5", FeedDetailActivity.class), "脱口秀之夜"));
    assertNotNull(await(open("letsgo://v1/users/3", PersonalCenterActivity.class), "阿杰"));
    assertNotNull(await(open("letsgo://v1/topics/2", TopicFeedsActivity.class), "周末亲子自然课"));
    assertNotNull(await(open("letsgo://v1/feedback", ChattingActivity.class), "走起小助手")); // the customer-service user

    DeepLinkProxyActivity proxy = Robolectric.buildActivity(DeepLinkProxyActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("letsgo://v1/nowhere/5"))).setup().get();
    assertTrue(proxy.isFinishing());
    assertNull(shadowOf(proxy).getNextStartedActivity());
  }

  /** Starts the proxy with link as the system does; the screen it started, opened. */
  private static View open(String link, Class<? extends Activity> screen) {
    DeepLinkProxyActivity proxy = Robolectric.buildActivity(DeepLinkProxyActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    Intent started = shadowOf(proxy).getNextStartedActivity();
    assertEquals(screen.getName(), started.getComponent().getClassName());
    return Robolectric.buildActivity(screen, started).setup().get().getWindow().getDecorView();
  }
}
