package app.webview;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalletia.x5jsbridge.BridgeWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BridgeWebViewClient extends WebViewClient {
    public final BridgeWebView bridge;
    /**
     * Volatile so a delegate set on another thread is seen by shouldOverrideUrlLoading, which
     * reads it without locking.
     */
    public volatile WebViewClient delegate;

    public BridgeWebViewClient(BridgeWebView bridge) {
        this.bridge = bridge;
        this.delegate = null;
    }


    public synchronized void setDelegate(WebViewClient delegate) {
        this.delegate = delegate;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);


        if (BridgeScripts.isGe19()) {
            BridgeScripts.injectScript(view, "WebViewJavascriptBridgeGE19.js");
        } else {
            BridgeScripts.injectScript(view, "WebViewJavascriptBridge.js");
        }


        if (bridge.getStartupMessage() != null) {
            for (BridgeMessage message : bridge.getStartupMessage()) {
                bridge.dispatchMessage(message);
            }

            // Cleared after dispatch so the queued startup messages run only once; later page
            // loads skip this block.
            bridge.setStartupMessage(null);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }


        if (url.startsWith("jsbridge://return/")) {
            //触发客户注册的回调
            if (!BridgeScripts.isGe19()) {
                bridge.handleReturnData(url);
            }

            return true;
        } else if (url.startsWith("jsbridge://")) {
            //内部获取数据
            bridge.flushMessageQueue();
            return true;
        } else if (delegate != null) {
            // The delegate receives the bridge view and the decoded url, not the original
            // arguments.
            return delegate.shouldOverrideUrlLoading(bridge, url);

        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    @Override
    public void onPageStarted(WebView view, String s, Bitmap bitmap) {
        super.onPageStarted(view, s, bitmap);
    }



    @Override
    public void onReceivedError(WebView view, int i, String s, String s1) {
        super.onReceivedError(view, i, s, s1);
    }


}
