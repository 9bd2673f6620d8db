/*
 * Hosts a bridge-enabled web page and answers the calls the page makes by handler name. onCreate
 * reads the page URL and a play data string from the intent, configures the web view, registers
 * the handlers and then loads the URL. getInitState returns the play data, and getDataProxy
 * forwards a request to the ticket service and returns its JSON. setTitle and toast update the
 * native UI, log only logs, and setState finishes the activity with a WebviewAction result when
 * the action is "close". launchSeat starts the activity for a result with request code 1008.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.pojo.proto.ticket.DataProxy;
import com.zalletia.letsgo.pojo.proto.ticket.WebviewAction;
import com.zalletia.letsgo.utils.RxUtil;
import com.zalletia.letsgo.utils.Utils;
import com.zalletia.letsgo.views.notification.ToastFactory;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class JSWebBridgeActivity extends BaseABarWithBackActivity {
    public static final String INTENT_WEBACTION = "JSWebBridgeActivity:webAction";
    @BindView(R.id.js_webview)
    BridgeWebView bridgeWebView;

    /**
     * Raw string taken from the launch intent and handed back to the page, wrapped by
     * Utils.wrapDataJson, through getInitState.
     */
    private String playData;

    @Override
    public int getContentLayout() {
        return R.layout.js_bridge_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playData = getIntent().getStringExtra("JSWebBridgeActivity:play");
        WebSettings settings = bridgeWebView.getSettings();
        // Mixed content mode exists only from API 21. Below that level the web view keeps its
        // default cache and mixed content settings.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Handlers are registered before loadUrl, so a page that calls one as soon as it loads
        // finds it in place.
        registerBridgeHandlers();
        String url = getIntent().getStringExtra("JSWebBridgeActivity:url");
        bridgeWebView.loadUrl(url);
    }

    private void registerBridgeHandlers() {
        bridgeWebView.registerHandler("getInitState", (data, function) -> handleGetInitState(data, function));

        bridgeWebView.registerHandler("getDataProxy", (data, function) -> handleGetDataProxy(data, function));

        bridgeWebView.registerHandler("setState", (data, function) -> handleSetState(data, function));

        bridgeWebView.registerHandler("setTitle", (data, function) -> handleTitleUpdate(data, function));

        bridgeWebView.registerHandler("toast", (data, function) -> {
            Timber.i("[JSWebView] toast: %s", data);
            try {
                // Expects a payload such as {"message":"Saved"}. Malformed JSON or a missing key
                // is logged and no toast appears, and the page gets no callback in either case.
                JSONObject jsonObject = new JSONObject(data);
                String message = jsonObject.getString("message");
                ToastFactory.makeNoticeToast(message).show();
            } catch (JSONException e) {
                Timber.e(e, "[JSWebView] toast JSON ERROR: %s", data);
            }
        });

        bridgeWebView.registerHandler("log", (data, function) -> {
            Timber.i("[JSWebView] log: %s", data);
        });
    }

    void handleGetInitState(String data, CallBackFunction function) {
        Timber.d("[JSWebView]getInitState: %s", data);
        function.onCallBack(Utils.wrapDataJson(playData));
    }

    void handleGetDataProxy(String data, CallBackFunction function) {
        Timber.d("[JSWebView]getDataProxy: %s", data);
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // A payload that Jackson cannot map to DataProxy lands in the IOException branch,
            // which answers "{error}".
            DataProxy dataProxy = objectMapper.readValue(data, DataProxy.class);
            APIManager.getTicketService()
                    .a(dataProxy)
                    .a(bindToLifecycle())
                    .a(response -> {
                        // On success the response is serialized back to JSON and wrapped. If
                        // serialization fails, only a log is written and the page never gets a
                        // callback.
                        try {
                            function.onCallBack(Utils.wrapDataJson(objectMapper.writeValueAsString(response)));
                        } catch (JsonProcessingException e) {
                            Timber.e(e, "postDataProxy");
                        }
                    }, error -> {
                        // On failure the error is reported natively first, then the page receives
                        // "{error}".
                        handleError(error);
                        function.onCallBack("{error}");
                    });
        } catch (IOException e) {
            Timber.e(e, "[JSWebView]getDataProxy");
            function.onCallBack("{error}");
        }
    }

    void handleError(Throwable throwable) {
        RxUtil.handleError(throwable, this);
    }

    void handleSetState(String data, CallBackFunction function) {
        Timber.i("[JSWebView] setState: %s", data);
        final ObjectMapper objectMapper = new ObjectMapper();
        try {
            WebviewAction action = objectMapper.readValue(data, WebviewAction.class);
            // Only the "close" native action is handled, and any other action is only logged. The
            // page receives no callback in either case.
            if (action.getNative().getAction().equals("close")) {
                finishWithAction(action);
            } else {
                Timber.e("Unsupported Action");
            }
        } catch (IOException e) {
            Timber.e(e, "[JSWebView] setState");
        }
    }

    void handleTitleUpdate(String data, CallBackFunction function) {
        Timber.i("[JSWebView] setTitle: %s", data);
        try {
            // Expects {"title":"..."}. On bad JSON or a missing key the title stays unchanged.
            JSONObject jsonObject = new JSONObject(data);
            setTitle(jsonObject.getString("title"));
        } catch (JSONException e) {
            Timber.e(e, "[JSWebView] setTitle JSON ERROR: %s", data);
        }
    }

    /**
     * RESULT_OK plus the parsed action is what the launchSeat caller receives in onActivityResult
     * for request 1008, under INTENT_WEBACTION.
     */
    private void finishWithAction(WebviewAction action) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_WEBACTION, action);
        setResult(Activity.RESULT_OK, intent);
        JSWebBridgeActivity.this.finish();
    }

    public static void launchSeat(Activity parent, String url, String playData) {
        Intent intent = new Intent(parent, JSWebBridgeActivity.class);
        intent.putExtra("JSWebBridgeActivity:url", url);
        intent.putExtra("JSWebBridgeActivity:play", playData);
        parent.startActivityForResult(intent, 1008);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page's own history first and leaves the activity only when there is none.
        if (bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
