/*
 * Extends the base header binding with the two views that only the picture and link headers use:
 * the image frame, which is required, and the bridge web view, which is optional, so layouts
 * without it bind to null. Unbind clears these two fields first and then hands off to the base
 * unbind, which clears the shared fields.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.x5jsbridge.BridgeWebView;

public class PostDetailAdapter$HeaderViewHolder_ViewBinding extends PostDetailAdapter$BaseHeaderViewHolder_ViewBinding {
  public PostDetailAdapter.HeaderViewHolder headerTarget;

  @UiThread
  public PostDetailAdapter$HeaderViewHolder_ViewBinding(PostDetailAdapter.HeaderViewHolder headerTarget,
      View source) {
    // Binds all shared header views onto the same holder object before the two extra ones.
    super(headerTarget, source);

    this.headerTarget = headerTarget;

    headerTarget.postImageFl = Utils.findRequiredViewAsType(source, R.id.post_detail_image_fl, "field 'postImageFl'", FrameLayout.class);
    headerTarget.postDetailWebview = Utils.findOptionalViewAsType(source, R.id.post_detail_webview, "field 'postDetailWebview'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    PostDetailAdapter.HeaderViewHolder headerTarget = this.headerTarget;
    if (headerTarget == null) throw new IllegalStateException("Bindings already cleared.");
    this.headerTarget = null;

    headerTarget.postImageFl = null;
    headerTarget.postDetailWebview = null;

    // Called last, after this class's own fields are cleared, as @CallSuper on the base method
    // demands.
    super.unbind();
  }
}
