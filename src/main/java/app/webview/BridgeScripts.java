package app.webview;

import android.content.Context;
import android.os.Build;

import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The URLs and script calls of the bridge protocol, and the page-side scripts in assets. The page
 * asks the app to fetch its message queue by loading a "jsbridge://" URL; before KitKat the queue
 * comes back as "jsbridge://return/_fetchQueue/<json>", from KitKat on as the value of the
 * evaluated fetch call.
 */
public final class BridgeScripts {
    public static final String SCHEME = "jsbridge://";
    public static final String RETURN_DATA = SCHEME + "return/";
    public static final String FETCH_QUEUE = "_fetchQueue";
    public static final String JS_FETCH_QUEUE = "WebViewJavascriptBridge._fetchQueue();";
    public static final String JS_HANDLE_MESSAGE = "WebViewJavascriptBridge._handleMessageFromNative('%s');";
    public static final String JAVASCRIPT = "javascript:";

    private BridgeScripts() {
    }

    public static boolean isGe19() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * "jsbridge://return/_fetchQueue/[...]" gives "_fetchQueue".
     */
    public static String functionOfReturnUrl(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /**
     * "jsbridge://return/_fetchQueue/[...]" gives "[...]"; a URL without data gives "".
     */
    public static String dataOfReturnUrl(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? "" : rest.substring(slash + 1);
    }

    /**
     * Runs the script of the asset file in the page.
     */
    public static void injectScript(WebView view, String assetName) {
        String script = readAsset(view.getContext(), assetName);
        if (script != null) {
            view.loadUrl(JAVASCRIPT + script);
        }
    }

    public static String readAsset(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }
}
