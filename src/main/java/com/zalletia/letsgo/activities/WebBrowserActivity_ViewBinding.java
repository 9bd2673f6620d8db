/*
 * Binds the activity's toolbar, WebView and root layout by id from a source view, and clears them
 * again on unbind.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.x5jsbridge.BridgeWebView;

public class WebBrowserActivity_ViewBinding implements Unbinder {
    public WebBrowserActivity target;

    @UiThread
    public WebBrowserActivity_ViewBinding(WebBrowserActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'bridgeWebView'", BridgeWebView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebBrowserActivity target = this.target;
        // A second unbind throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.bridgeWebView = null;
        target.rootView = null;
    }
}
