/*
 * Binds FeedDetailInfoActivity's root layout and web view from the source view and clears both on
 * unbind. Both lookups are required and type-checked, so a layout missing either id fails in the
 * constructor. unbind nulls both fields before the base binding unbinds.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;
import com.zalletia.x5jsbridge.BridgeWebView;

public class FeedDetailInfoActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public FeedDetailInfoActivity target;

  @UiThread
  public FeedDetailInfoActivity_ViewBinding(FeedDetailInfoActivity target, View source) {
    super(target, source);
    this.target = target;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.detailWebview = Utils.findRequiredViewAsType(source, R.id.detailWebview, "field 'detailWebview'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    FeedDetailInfoActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rootView = null;
    target.detailWebview = null;
    super.unbind();
  }
}
