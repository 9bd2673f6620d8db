/*
 * ButterKnife binding for JSWebBridgeActivity. bind runs the parent binding first, then looks up
 * R.id.js_webview and stores it in bridgeWebView. The matching unbinder clears that field after
 * the parent's cleanup.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity$$ViewBinder;

public class JSWebBridgeActivity$$ViewBinder<T extends JSWebBridgeActivity> extends BaseABarWithBackActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails, naming the quoted field, when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.js_webview, "field 'bridgeWebView'");
    target.bridgeWebView = finder.castView(view, R.id.js_webview, "field 'bridgeWebView'");
    return unbinder;
  }

  /**
   * Returning the subclass unbinder is what lets bind cast the parent's result to InnerUnbinder.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends JSWebBridgeActivity> extends BaseABarWithBackActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.bridgeWebView = null;
    }
  }
}
