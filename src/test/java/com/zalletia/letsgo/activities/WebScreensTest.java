package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.login;
import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import app.util.DeepLinkRouter;

import backend.Backend;

import com.zalletia.letsgo.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-app browser opened by a jump URL (job 60) and the logged-in web view of the membership centre (job 61). */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends Screens {
  @Test
  public void jumpUrlOpensItsPageWithTitleAndShareInfo() throws Exception {
    String url = Backend.shared().url() + "/feeds/1";
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    assertTrue(DeepLinkRouter.handleJumpUrl(host, url));
    WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    WebView page = (WebView) browser.bridgeWebView.getView(); // X5 falls back to the system web view
    assertEquals(url, shadowOf(page).getLastLoadedUrl());

    shadowOf(page).getWebChromeClient().onReceivedTitle(page, "夜光音乐节报名"); // as the engine reports the page's <title>
    assertEquals("夜光音乐节报名", browser.getSupportActionBar().getTitle());
    settle(() -> browser.shareInfo != null);
    assertEquals("城市夜光音乐节", browser.shareInfo.getTitle()); // the server's share info for the feed's page
  }

  @Test
  public void membershipCentreOpensTheUsersPageForALoggedInUser() throws Exception {
    login("13800000002");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/membership_center");
    InAppWebViewActivity web = Robolectric.buildActivity(InAppWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    assertEquals(Backend.shared().url() + "/membership", shadowOf((WebView) web.bridgeWebView.getView()).getLastLoadedUrl());
  }
}
