/*
 * Binds the footer's single LinearLayout into CommentSectionFooterViewHolder and releases it on
 * unbind.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CommentSectionFooterViewHolder_ViewBinding implements Unbinder {
  public CommentSectionFooterViewHolder target;

  /**
   * footer_ll is required, so the layout must have it as a LinearLayout or this constructor
   * throws.
   */
  @UiThread
  public CommentSectionFooterViewHolder_ViewBinding(CommentSectionFooterViewHolder target,
      View source) {
    this.target = target;

    target.footerLl = Utils.findRequiredViewAsType(source, R.id.footer_ll, "field 'footerLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, since the first call already cleared the target.
    CommentSectionFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerLl = null;
  }
}
