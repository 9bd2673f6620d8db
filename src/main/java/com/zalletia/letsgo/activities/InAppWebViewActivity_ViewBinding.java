/*
 * Looks up the root layout and the bridge web view in the inflated view and stores them in the
 * activity's fields, with the base class binding handling its own views first. Unbind nulls both
 * fields before the base unbind, and a second call throws because the target is already cleared.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;
import com.zalletia.x5jsbridge.BridgeWebView;

public class InAppWebViewActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public InAppWebViewActivity target;

  @UiThread
  public InAppWebViewActivity_ViewBinding(InAppWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'rootView'", LinearLayout.class);
    target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridgeWebView, "field 'bridgeWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    InAppWebViewActivity target = this.target;
    // The target is cleared before the fields, so any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.bridgeWebView = null;

    super.unbind();
  }
}
