package com.zalletia.x5jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.webview.BridgeWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The JS bridge between a page and the app, driven the way the page drives it: through the
 * web view client's page-finished and "jsbridge://" URL callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    @Test
    public void nativeCallsWaitForThePageAndPageCallsGetTheHandlersAnswer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeWebView bridge = new BridgeWebView(activity);
        activity.setContentView(bridge);
        BridgeWebViewClient client = new BridgeWebViewClient(bridge);
        ShadowWebView page = shadowOf((android.webkit.WebView) bridge.getView());

        // a call made before the page has loaded is held back until it has
        bridge.callHandler("paySuccess", "order-12", null);
        assertEquals(1, bridge.getStartupMessage().size());
        client.onPageFinished(bridge, "https://example.test/");
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(page.getLastLoadedUrl().contains("\"handlerName\":\"paySuccess\""));
        assertTrue(page.getLastLoadedUrl().contains("\"data\":\"order-12\""));

        // the page signals its queue; the app fetches it, and the default handler answers the
        // message under its callback id
        assertTrue(client.shouldOverrideUrlLoading(bridge, "jsbridge://__QUEUE_MESSAGE__/"));
        assertEquals("WebViewJavascriptBridge._fetchQueue();", page.getLastEvaluatedJavascript());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("\"[{\\\"callbackId\\\":\\\"cb_1\\\",\\\"data\\\":\\\"hi\\\"}]\"");
        assertTrue(page.getLastLoadedUrl().contains("\"responseId\":\"cb_1\""));
        assertTrue(page.getLastLoadedUrl().contains("\"responseData\":\"DefaultHandler response data\""));

        // a call made off the main thread after the load reaches the page once the main thread runs
        Thread worker = new Thread(() -> bridge.callHandler("paySuccess", "order-13", null));
        worker.start();
        worker.join();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page.getLastLoadedUrl().contains("\"data\":\"order-13\""));
    }
}
