package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.login;
import static com.zalletia.letsgo.Screens.settle;
import static com.zalletia.letsgo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import app.util.DeepLinkRouter;

import app.im.UserSession;

import backend.Backend;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.ShadowPageWebView;

import org.junit.Test;
import org.mozilla.javascript.Undefined;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/** The in-app browser opened by a jump URL (job 60), its page calling the app through the JS bridge, and the logged-in web view of the membership centre (job 61). */
import org.robolectric.shadows.ShadowDialog;

/** The in-app browser opened by a jump URL (job 60) with its share menu, and the logged-in web view of the membership centre (job 61). */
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

  /** A page's file input, with storage refused before, first asks again with the reason the app needs storage. */
  @Test
  public void choosingAFileAfterARefusalExplainsTheStoragePermission() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    DeepLinkRouter.handleJumpUrl(host, Backend.shared().url() + "/feeds/1");
    WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    shadowOf(browser.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
    WebView page = (WebView) browser.bridgeWebView.getView();
    shadowOf(page).getWebChromeClient().onShowFileChooser(page, files -> { }, null); // as the engine does when the page's file input is tapped
    assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "存储权限"));
  }

  /** The page on the trusted host asks for the bar title and the user's token and dials with no number; each answer parses as JSON. */
  @Test
  @Config(shadows = ShadowPageWebView.class)
  public void pageCallsTheAppThroughTheBridgeAndGetsItsAnswers() throws Exception {
    login("13800000002");
    WebBrowserActivity browser = openPage("https://webapp.example/market"); // the host getToken trusts; nothing is fetched
    ShadowPageWebView page = Shadow.extract(browser.bridgeWebView.getView());
    settle(() -> page.run("answers.token") instanceof CharSequence);
    assertEquals("夏日市集", browser.getSupportActionBar().getTitle());
    assertEquals("success done", page.run("answers.title"));
    assertEquals(UserSession.getInstance().getAuthToken(), page.run("answers.token"));
    assertEquals("error", page.run("answers.dial"));
  }

  /** A page elsewhere (here the server's own host) gets no token. */
  @Test
  @Config(shadows = ShadowPageWebView.class)
  public void pageOnAnotherHostGetsNoToken() throws Exception {
    login("13800000002");
    WebBrowserActivity browser = openPage(Backend.shared().url() + "/market");
    ShadowPageWebView page = Shadow.extract(browser.bridgeWebView.getView());
    settle(() -> page.run("answers.title") instanceof CharSequence);
    assertEquals("success done", page.run("answers.title"));
    assertEquals(Undefined.instance, page.run("answers.token"));
  }

  /** Opens url in the browser as a jump URL does; the page, once loaded, calls setBarTitle, getToken and dialPhoneNumber, reading each answer with JSON.parse. */
  private static WebBrowserActivity openPage(String url) {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    DeepLinkRouter.handleJumpUrl(host, url);
    WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    WebView view = (WebView) browser.bridgeWebView.getView();
    ShadowPageWebView page = Shadow.extract(view);
    page.run("var answers = {}; document.addEventListener('WebViewJavascriptBridgeReady', function () {"
        + "WebViewJavascriptBridge.callHandler('setBarTitle', {title: '夏日市集'}, function (r) { r = JSON.parse(r); answers.title = r.status + ' ' + r.data; });"
        + "WebViewJavascriptBridge.callHandler('dialPhoneNumber', {}, function (r) { answers.dial = JSON.parse(r).status; });"
        + "WebViewJavascriptBridge.callHandler('getToken', null, function (r) { answers.token = JSON.parse(r).token; }); });");
    page.getWebViewClient().onPageFinished(view, url); // as the engine reports the loaded page
    return browser;
  }

  /** Opens the browser on an event's page, taps the share item of its bar and then the shown label in the share menu; returns the dialog that follows. */
  private static View shareFromBrowser(String label) throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    DeepLinkRouter.handleJumpUrl(host, Backend.shared().url() + "/feeds/1");
    WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    settle(() -> browser.shareInfo != null);
    shadowOf(browser).clickMenuItem(R.id.action_share);
    settle(() -> browser.menuFragment.getDialog() != null && browser.menuFragment.getDialog().isShowing());
    tap(find(browser.menuFragment.getDialog().getWindow().getDecorView(), label));
    return ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  @Test
  public void eachShareLabelSharesToThePlatformItNames() throws Exception {
    login("13800000002"); // agreed to the privacy terms, so a share goes straight to WeChat
    assertNotNull(await(shareFromBrowser("分享到朋友圈"), "正在分享到朋友圈"));
    assertNotNull(await(shareFromBrowser("发送给朋友"), "正在分享给好友"));
  }
}
