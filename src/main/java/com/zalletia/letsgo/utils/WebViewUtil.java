/*
 * Configures a com.tencent.smtt WebView and decides which of its navigations the app handles
 * itself. setupWebView installs a client whose shouldOverrideUrlLoading defers to handleUrl. APK
 * links go to the system through an ACTION_VIEW intent. letsgo-scheme links open a native screen
 * chosen by the first path segment, using the last segment as a numeric id. Any other link is left
 * for the WebView to load. The page title is mirrored into the activity title, and destroyWebView
 * tears the view down.
 */
package com.zalletia.letsgo.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.FeedDetailActivity;
import com.zalletia.letsgo.activities.PersonalCenterActivity;
import com.zalletia.letsgo.activities.PostsInTopicActivity;
import com.zalletia.letsgo.activities.TopicFeedsActivity;
import com.zalletia.letsgo.activities.base.BaseABarActivity;

import java.util.List;

import timber.log.Timber;

public class WebViewUtil {

    private static final String[] APK_EXTENSIONS = new String[]{".apk"};

    /**
     * Returns true when the app has taken the URL, which makes the WebView skip loading it, and
     * false for ordinary links.
     */
    public static boolean handleUrl(Activity activity, String url) {
        boolean handle = false;
        boolean isApkLink = false;
        for (String item : APK_EXTENSIONS) {
            if (url.endsWith(item)) {
                isApkLink = true;
            }
        }
        if (isApkLink) {
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
            activity.startActivity(intent);
            handle = true;
        } else {
            Uri uri = Uri.parse(url);
            if ("letsgo".equals(uri.getScheme())) {
                List<String> segments = uri.getPathSegments();
                Integer id = parseId(uri.getLastPathSegment());
                // Malformed letsgo links still return true so the WebView does not try to load a
                // scheme it cannot open.
                if (segments.isEmpty() || id == null) {
                    Timber.e("Unsupported schema link");
                    return true;
                }
                String type = segments.get(0);
                switch (type) {
                    case "topics":
                        TopicFeedsActivity.launch(activity, id.intValue(), activity.getString(R.string.subject));
                        break;
                    case "users":
                        PersonalCenterActivity.launch(activity, id.intValue());
                        break;
                    case "feeds":
                        FeedDetailActivity.launch(activity, id.intValue());
                        break;
                    case "post_topics":
                        PostsInTopicActivity.launch(activity, id);
                        break;
                    default:
                        Timber.e("Unsupported schema type");
                }

                // Reached for unknown types too, so every letsgo link with a numeric last segment
                // is consumed.
                handle = true;
            }
        }

        return handle;
    }

    /**
     * Returns null for a missing or non-integer segment instead of throwing, and handleUrl treats
     * that as an unsupported link.
     */
    private static Integer parseId(String segment) {
        if (segment == null) {
            return null;
        }
        try {
            return Integer.valueOf(segment);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static void setupWebView(WebView webView, final BaseABarActivity activity) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebViewUtil.handleUrl(activity, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                Timber.i("onReceivedTitle: %s", title);
                super.onReceivedTitle(view, title);
                // Mirrors each page title the WebView reports onto the hosting activity.
                activity.setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(activity.getFilesDir().getPath());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // default cache mode
            webSettings.setCacheMode(-1);
            // compatibility mode for mixed content: passive content only, no scripts
            webSettings.setMixedContentMode(2);
        }
    }

    public static void destroyWebView(ViewGroup parent, WebView webView) {
        // Detaches the view from its parent before destroying it, so the layout does not keep a
        // reference to a destroyed WebView.
        parent.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
    }
}
