package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.x5jsbridge.BridgeWebView;

import app.webview.BridgeWebViewClient;
import logging.Logger;

/**
 * Sets up the app's web views: page settings, the app's own links (letsgo://, apk downloads)
 * taken out of the page, and the JS bridge handlers of WebViewJsBridge; and tears them down.
 */
public class WebViewUtils {

    /** Settings, link handling and the bridge handlers; the page's navigation bar is not used. */
    public static void configure(BridgeWebView webView, RxAppCompatActivity activity) {
        init(webView, activity, null, null, false);
    }

    public static void setupWebView(BridgeWebView webView, RxAppCompatActivity activity) {
        configure(webView, activity);
    }

    public static void initWebView(BridgeWebView webView, RxAppCompatActivity activity) {
        configure(webView, activity);
    }

    /** The browser's form: without share info of its own, the page may offer sharing. */
    public static void initWebView(BridgeWebView webView, RxAppCompatActivity activity,
                                   WebViewJsBridge.NavigationListener navigationListener, ShareInfo shareInfo) {
        init(webView, activity, navigationListener, null, shareInfo == null);
    }

    /** initState is what the page gets from its getInitState call. */
    public static void init(BridgeWebView webView, RxAppCompatActivity activity,
                            WebViewJsBridge.NavigationListener navigationListener, String initState,
                            boolean enabledShareByH5) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(activity.getFilesDir().getPath());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // passive mixed content only, no scripts
        settings.setMixedContentMode(2);
        if (webView.getWebViewClient() instanceof BridgeWebViewClient) {
            ((BridgeWebViewClient) webView.getWebViewClient()).setDelegate(new AppLinkClient(activity));
        }
        WebViewJsBridge.registerHandlers(webView, activity, navigationListener, initState, enabledShareByH5);
    }

    /** Takes the view out of its parent before destroying it, so no layout holds a dead view. */
    public static void releaseWebView(ViewGroup parent, BridgeWebView webView) {
        if (webView == null) {
            return;
        }
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    public static void release(ViewGroup parent, BridgeWebView webView) {
        releaseWebView(parent, webView);
    }

    public static void destroyWebView(ViewGroup parent, BridgeWebView webView) {
        releaseWebView(parent, webView);
    }

    /** letsgo:// links open their screens, apk links go to the system; the rest load in the page. */
    static class AppLinkClient extends WebViewClient {
        private final Activity activity;

        AppLinkClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if ("letsgo".equals(uri.getScheme())) {
                return DeepLinkRouter.handleDeepLink(activity, uri);
            }
            if (url.endsWith(".apk")) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Logger.error(e, "no app for %s", url);
                }
                return true;
            }
            return false;
        }
    }
}
