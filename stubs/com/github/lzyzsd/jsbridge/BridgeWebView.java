// Stand-in for lzyzsd JsBridge's BridgeWebView: a WebView whose pages call native handlers by name through
// window.WebViewJavascriptBridge.callHandler(name, data, callback); the handler's answer goes back to the callback.
// The bridge object is injected into each page when it finishes loading.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BridgeWebView extends WebView {
  private static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
      + "var cbs={},n=0;window.WebViewJavascriptBridge={"
      + "callHandler:function(name,data,cb){var id='cb_'+(++n);if(cb)cbs[id]=cb;"
      + "_jsbridge.send(name,typeof data==='string'?data:JSON.stringify(data),id);},"
      + "_handleResponse:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}}};"
      + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})()";

  private final Map<String, BridgeHandler> handlers = new ConcurrentHashMap<>();
  private final Handler main = new Handler(Looper.getMainLooper());

  public BridgeWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    getSettings().setJavaScriptEnabled(true);
    addJavascriptInterface(this, "_jsbridge");
    setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        view.loadUrl(BRIDGE_JS);
      }
    });
  }

  public void registerHandler(String handlerName, BridgeHandler handler) {
    if (handler != null) handlers.put(handlerName, handler);
  }

  /** Called by the page (on the bridge thread): runs the named handler on the main thread. */
  @JavascriptInterface
  public void send(String handlerName, String data, String callbackId) {
    main.post(() -> {
      BridgeHandler h = handlers.get(handlerName);
      if (h != null) h.handler(data, response -> loadUrl("javascript:WebViewJavascriptBridge._handleResponse("
          + JSONObject.quote(callbackId) + "," + JSONObject.quote(response == null ? "" : response) + ")"));
    });
  }
}
