/*
 * Looks up the comment area, avatar and content views of a comment row by id, stores them in the
 * holder's fields, and sets them back to null in unbind. Unbind clears target, so a second call
 * throws IllegalStateException.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostDetailCommentAdapter$CommentViewHolder_ViewBinding<T extends PostDetailCommentAdapter.CommentViewHolder> implements Unbinder {
  protected T target;

  public PostDetailCommentAdapter$CommentViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // postCommentLL is filled from the view with id post_comment_area, so the field name and the
    // id do not share a stem.
    target.postCommentLL = Utils.findRequiredViewAsType(view, R.id.post_comment_area, "field 'postCommentLL'", LinearLayout.class);
    target.postCommentAvatar = Utils.findRequiredViewAsType(view, R.id.post_comment_avatar, "field 'postCommentAvatar'", ImageView.class);
    target.postCommentContent = Utils.findRequiredViewAsType(view, R.id.post_comment_content, "field 'postCommentContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.postCommentLL = null;
    target.postCommentAvatar = null;
    target.postCommentContent = null;

    this.target = null;
  }
}
