package com.zalletia.x5jsbridge;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.webview.BridgeHandler;
import app.webview.BridgeMessage;
import app.webview.BridgeScripts;
import app.webview.BridgeWebViewClient;
import app.webview.DefaultBridgeHandler;

/**
 * An X5 web view that talks to its page through WebViewJavascriptBridge: the page calls handlers
 * registered here by name, and callHandler calls the page's handlers. Messages sent before the
 * first page has finished loading wait in the startup queue, which BridgeWebViewClient sends once
 * the bridge script is in the page.
 */
public class BridgeWebView extends WebView {
    public final Map<String, ValueCallback<String>> responseCallbacks = new HashMap<>();
    public final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    public BridgeHandler defaultHandler = new DefaultBridgeHandler();
    public List<BridgeMessage> startupMessage = new ArrayList<>();
    public long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public List<BridgeMessage> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<BridgeMessage> startupMessage) {
        this.startupMessage = startupMessage;
    }

    /**
     * Handles the page's calls that name no registered handler.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page's handler with data; the page's answer goes to callback, which may be null.
     */
    public void callHandler(String handlerName, String data, ValueCallback<String> callback) {
        BridgeMessage message = new BridgeMessage();
        message.handlerName = handlerName;
        message.data = data;
        if (callback != null) {
            String callbackId = String.format("JAVA_CB_%s_%s", ++uniqueId, SystemClock.currentThreadTimeMillis());
            responseCallbacks.put(callbackId, callback);
            message.callbackId = callbackId;
        }
        queueMessage(message);
    }

    private void queueMessage(BridgeMessage message) {
        if (startupMessage != null) {
            startupMessage.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    /**
     * Hands one message to the page. Backslashes and quotes are escaped, so the JSON survives as
     * a single-quoted script string. Off the main thread the script is posted to it.
     */
    public void dispatchMessage(BridgeMessage message) {
        String json = message.toJson().replace("\\", "\\\\").replace("'", "\\'");
        String script = String.format(BridgeScripts.JS_HANDLE_MESSAGE, json);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(BridgeScripts.JAVASCRIPT + script);
        } else {
            post(() -> loadUrl(BridgeScripts.JAVASCRIPT + script));
        }
    }

    /**
     * A "jsbridge://return/<function>/<data>" URL: data is the return value of the script call
     * named function.
     */
    public void handleReturnData(String url) {
        String function = BridgeScripts.functionOfReturnUrl(url);
        ValueCallback<String> callback = responseCallbacks.remove(function);
        if (callback != null) {
            callback.onReceiveValue(BridgeScripts.dataOfReturnUrl(url));
        }
    }

    /**
     * Fetches the messages the page has queued and handles them.
     */
    public void flushMessageQueue() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        if (BridgeScripts.isGe19()) {
            evaluateJavascript(BridgeScripts.JS_FETCH_QUEUE, value -> handleQueue(decodeScriptValue(value)));
        } else {
            responseCallbacks.put(BridgeScripts.FETCH_QUEUE, this::handleQueue);
            loadUrl(BridgeScripts.JAVASCRIPT + BridgeScripts.JS_FETCH_QUEUE);
        }
    }

    /**
     * evaluateJavascript gives the script's value as JSON, so a returned string comes quoted.
     */
    private static String decodeScriptValue(String value) {
        try {
            Object decoded = new JSONTokener(value).nextValue();
            return decoded instanceof String ? (String) decoded : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private void handleQueue(String queue) {
        List<BridgeMessage> messages;
        try {
            messages = BridgeMessage.fromJsonArray(queue);
        } catch (JSONException e) {
            return;
        }
        for (BridgeMessage message : messages) {
            if (message.responseId != null) {
                // the page answers one of our calls
                ValueCallback<String> callback = responseCallbacks.remove(message.responseId);
                if (callback != null) {
                    callback.onReceiveValue(message.responseData);
                }
                continue;
            }
            final String callbackId = message.callbackId;
            ValueCallback<String> reply = callbackId == null ? data -> { } : data -> {
                BridgeMessage response = new BridgeMessage();
                response.responseId = callbackId;
                response.responseData = data;
                queueMessage(response);
            };
            BridgeHandler handler = message.handlerName == null ? defaultHandler : messageHandlers.get(message.handlerName);
            if (handler != null) {
                handler.handle(message.data, reply);
            }
        }
    }
}
