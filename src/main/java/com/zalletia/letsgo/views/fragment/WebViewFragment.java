/*
 * Shows a web page in a bridge-enabled X5 web view inside a pull-to-refresh layout and pushes
 * filter changes into the page. The url comes from the fragment arguments in onCreate and is
 * loaded on every onStart. After each load, the stored url loses its sub_category query parameter.
 * The client extension and WebViewCallbackAdapter form a chain: the extension forwards scroll and
 * touch hooks to the adapter, which calls the web view's super_ methods. EventBus registration
 * lasts from onCreate to onDestroy, longer than the bound views, so event and refresh handlers
 * check the web view for null.
 */
package com.zalletia.letsgo.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.sdk.WebViewCallbackClient;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;
import com.zalletia.x5jsbridge.BridgeWebView;

import app.util.UrlUtils;
import app.util.WebViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;

import app.bean.FeedFilterEvent;

/**
 * Hosts a BridgeWebView for the url passed to newInstance. Pull-to-refresh reloads the page, and
 * each FeedFilterEvent is sent to the page as a JSON object.
 */
public class WebViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built in the constructor and set on the web view in onCreateView; it routes each hook to the
     * web view's super_ methods.
     */
    public WebViewCallbackClient callbackClient;

    /**
     * Installed only when the web view returns an X5 extension; every hook here except
     * onReceivedViewSource and invalidate delegates to callbackClient.
     */
    public IX5WebViewClientExtension webViewClientExtension;

    /**
     * Read from the arguments in onCreate; after the first loadUrl it no longer carries a
     * sub_category parameter, so later onStart calls load the shortened address.
     */
    public String url;

    @BindView(R.id.root_layout)
    public LinearLayout rootView;

    @BindView(R.id.web_view)
    public BridgeWebView bridgeWebView;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeLayout;

    public WebViewFragment() {
        // callbackClient must be assigned before the extension below is used, since each
        // forwarding method dereferences it.
        callbackClient = new WebViewCallbackAdapter();
        // Forwards the X5 client extension callbacks to the callback client
        webViewClientExtension = new ProxyWebViewClientExtension() {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent motionEvent, View containerView) {
                // An IllegalArgumentException from the adapter is printed and the event is
                // reported as not consumed.
                boolean isConsumed = false;
                try {
                    isConsumed = callbackClient.onInterceptTouchEvent(motionEvent, containerView);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                return isConsumed;
            }

            @Override
            public void onOverScrolled(int i, int i1, boolean b, boolean b1, View view) {
                callbackClient.onOverScrolled(i, i1, b, b1, view);
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent motionEvent, View view) {
                return callbackClient.dispatchTouchEvent(motionEvent, view);
            }

            @Override
            public void onReceivedViewSource(String s) {

            }

            @Override
            public void computeScroll(View view) {
                callbackClient.computeScroll(view);
            }

            @Override
            public boolean onTouchEvent(MotionEvent motionEvent, View view) {
                return callbackClient.onTouchEvent(motionEvent, view);
            }

            @Override
            public void invalidate() {

            }

            @Override
            public void onScrollChanged(int i, int i1, int i2, int i3, View view) {
                callbackClient.onScrollChanged(i, i1, i2, i3, view);
            }

            @Override
            public boolean overScrollBy(int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7, boolean b, View view) {
                return callbackClient.overScrollBy(i, i1, i2, i3, i4, i5, i6, i7, b, view);
            }
        };
    }

    /**
     * Stores the url under the key onCreate reads; a fragment created any other way has no
     * arguments, and onCreate throws a NullPointerException on getArguments().
     */
    public static WebViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();

        WebViewFragment fragment = new WebViewFragment();
        bundle.putString("WebViewFragment:url", url);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("WebViewFragment:url");
        // Paired with unregister in onDestroy; events can arrive while no view is bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        // The unbinder is kept in BaseFragment and released in onDestroyView after the web view
        // has been released.
        unbinder = ButterKnife.bind(this, view);
        bridgeWebView.setWebViewCallbackClient(callbackClient);

        // When this returns null, only callbackClient is wired and the extension's hooks are never
        // installed.
        if (bridgeWebView.getX5WebViewExtension() != null) {
            bridgeWebView.getX5WebViewExtension().setWebViewClientExtension(webViewClientExtension);
        }

        // Web view setup needs an RxAppCompatActivity; under any other host activity the web view
        // is used without it.
        if (getActivity() instanceof RxAppCompatActivity) {
            WebViewUtils.setupWebView(bridgeWebView, (RxAppCompatActivity) getActivity());
        }
        swipeLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_orange_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light);
        swipeLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before unbind, which sets rootView and bridgeWebView to null.
        WebViewUtils.releaseWebView(rootView, bridgeWebView);
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // With no bound view the refresh does nothing; otherwise the spinner is cleared at once
        // instead of when the reload finishes.
        if (bridgeWebView != null) {
            bridgeWebView.stopLoading();
            bridgeWebView.reload();
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment reloads the page from the stored
        // url.
        loadUrl(url);
    }

    // Pairs consecutive items as key and value; a trailing odd item is ignored
    public final HashMap<String, String> listToMap(List<String> items) {
        // e.g. ["a","1","b","2","a","3"] gives {a=3, b=2}: a repeated key keeps its last value; an
        // empty list gives an empty map, sent as "{}".
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < items.size(); i+=2) {
            params.put(items.get(i), items.get(i + 1));
        }
        return params;
    }

    @Subscribe
    public void refreshUI(FeedFilterEvent holder) {
        String params = JSON.toJSONString(listToMap(holder.items));
        if (bridgeWebView != null) {
            bridgeWebView.callHandler("onFilterChanged", params, null);
        }
    }

    public void loadUrl(String url) {
        // Only this.url is stripped, never the argument. A call with another address loads it but
        // leaves the stored url as the old one minus sub_category.
        bridgeWebView.loadUrl(url);
        this.url = UrlUtils.removeQueryParameter(this.url, "sub_category");
    }

    /**
     * Inner class, so it reads the fragment's current bridgeWebView. After unbind, the touch and
     * over-scroll hooks return true, except onInterceptTouchEvent, which returns false; the void
     * hooks do nothing.
     */
    public class WebViewCallbackAdapter implements WebViewCallbackClient {
        @Override
        public void invalidate() {

        }

        @Override
        public void onScrollChanged(int lp, int t, int oldl, int oldt, View view) {
            if (bridgeWebView != null) {
                bridgeWebView.super_onScrollChanged(lp, t, oldl, oldt);
            }
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                    int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            if (bridgeWebView != null) {
                return bridgeWebView.super_overScrollBy(deltaX, deltaY, scrollX, scrollY,
                        scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            } else
               return true;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent motionEvent, View view) {
            if (bridgeWebView != null) {
                return bridgeWebView.super_dispatchTouchEvent(motionEvent);
            } else
                return true;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent motionEvent, View view) {
            // Both exception types from the web view are swallowed, and the event counts as not
            // intercepted.
            boolean isConsumed = false;
            try {
                if (bridgeWebView != null) {
                    isConsumed = bridgeWebView.super_onInterceptTouchEvent(motionEvent);
                }
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {

            }
            return isConsumed;
        }

        @Override
        public void onOverScrolled(int i, int i1, boolean b, boolean b1, View view) {
            if (bridgeWebView != null) {
                bridgeWebView.super_onOverScrolled(i, i1, b, b1);
            }
        }

        @Override
        public void computeScroll(View view) {
            if (bridgeWebView != null) {
                bridgeWebView.super_computeScroll();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent, View view) {
            if (bridgeWebView != null) {
                return bridgeWebView.super_onTouchEvent(motionEvent);
            } else
                return true;
        }
    }

    /**
     * Returns the stored url, which after the first load lacks sub_category.
     */
    public String getUrl() {
        return url;
    }
}
