/*
 * Checks the web view client that WebViewUtils.configure installs: a letsgo link is taken over and
 * opens its app screen, while a web link is left to the page.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.x5jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewUtilsTest {

    /**
     * A bare RxAppCompatActivity to hold the web view and record the screens it starts.
     */
    public static class Host extends RxAppCompatActivity {
    }

    @Test
    public void appLinksInAPageOpenTheirScreenAndWebLinksStayInThePage() {
        Host activity = Robolectric.buildActivity(Host.class).create().get();
        BridgeWebView webView = new BridgeWebView(activity);
        WebViewUtils.configure(webView, activity);

        // True means the client handled the URL itself, so the web view does not load it; the 42
        // in the path must arrive as the feed id extra.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "letsgo://v1/feeds/42"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(42, started.getIntExtra(FeedDetailActivity.INTENT_FEED_ID, 0));

        // False leaves the load to the web view, and no screen may be started.
        assertFalse(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.test/page"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
