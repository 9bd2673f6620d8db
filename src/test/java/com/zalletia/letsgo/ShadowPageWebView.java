package com.zalletia.letsgo;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The system web view with a script engine (Robolectric's runs no JavaScript): "javascript:" URLs
 * and evaluateJavascript run in Rhino against the page's window, a bare document whose frames hand
 * the URLs they load to the web view's client, as the engine does, all later on the main looper.
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {
  private static final String DOCUMENT = "var window = this, listeners = {}; var document = {"
      + "documentElement: {appendChild: function () {}},"
      + "createElement: function () { return {style: {}, set src(url) { engine.navigate(url); }}; },"
      + "createEvent: function () { return {initEvent: function (type) { this.type = type; }}; },"
      + "addEventListener: function (type, f) { (listeners[type] = listeners[type] || []).push(f); },"
      + "dispatchEvent: function (e) { (listeners[e.type] || []).forEach(function (f) { f(e); }); }};";

  @RealObject private WebView view;
  private final Handler main = new Handler(Looper.getMainLooper());
  private Scriptable window;

  @Implementation
  @Override
  protected void loadUrl(String url) {
    if (url.startsWith("javascript:")) {
      main.post(() -> run(url.substring("javascript:".length())));
    } else {
      super.loadUrl(url);
    }
  }

  @Implementation
  @Override
  protected void evaluateJavascript(String script, ValueCallback<String> callback) {
    super.evaluateJavascript(script, callback);
    main.post(() -> {
      Object value = run(script);
      if (callback != null) {
        callback.onReceiveValue(value instanceof CharSequence ? JSONObject.quote(value.toString()) : "null");
      }
    });
  }

  /** Runs a script of the page now; returns its value. */
  public Object run(String script) {
    Context cx = Context.enter();
    try {
      cx.setOptimizationLevel(-1);
      cx.setLanguageVersion(Context.VERSION_ES6);
      if (window == null) {
        window = cx.initStandardObjects();
        ScriptableObject.putProperty(window, "engine", Context.javaToJS(this, window));
        cx.evaluateString(window, DOCUMENT, "document", 1, null);
      }
      return cx.evaluateString(window, script, "page", 1, null);
    } finally {
      Context.exit();
    }
  }

  /** A frame of the page loads url. */
  public void navigate(String url) {
    main.post(() -> getWebViewClient().shouldOverrideUrlLoading(view, url));
  }
}
