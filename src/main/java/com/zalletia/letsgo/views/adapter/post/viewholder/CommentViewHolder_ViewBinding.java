/*
 * Fills CommentViewHolder's seven view fields from an inflated comment item and nulls them on
 * unbind, so the holder's bind methods can use them.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CommentViewHolder_ViewBinding implements Unbinder {
  public CommentViewHolder target;

  /**
   * All seven lookups are required. The container, report button and divider are taken as plain
   * Views, so only their presence is checked; the others must also match their declared class.
   */
  @UiThread
  public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
    this.target = target;

    target.postCommentLL = Utils.findRequiredViewAsType(source, R.id.post_comment_ll, "field 'postCommentLL'", LinearLayout.class);
    target.postCommentAvatar = Utils.findRequiredViewAsType(source, R.id.post_comment_avatar, "field 'postCommentAvatar'", ImageView.class);
    target.postCommentContainerView = Utils.findRequiredView(source, R.id.post_comment_container_view, "field 'postCommentContainerView'");
    target.postCommentContent = Utils.findRequiredViewAsType(source, R.id.post_comment_content, "field 'postCommentContent'", TextView.class);
    target.postCommentTime = Utils.findRequiredViewAsType(source, R.id.post_comment_time, "field 'postCommentTime'", TextView.class);
    target.reportBtn = Utils.findRequiredView(source, R.id.report_btn, "field 'reportBtn'");
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets unbind fail fast with IllegalStateException when the bindings were
    // already cleared, before any field is touched.
    CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the item's views.
    target.postCommentLL = null;
    target.postCommentAvatar = null;
    target.postCommentContainerView = null;
    target.postCommentContent = null;
    target.postCommentTime = null;
    target.reportBtn = null;
    target.dividerView = null;
  }
}
