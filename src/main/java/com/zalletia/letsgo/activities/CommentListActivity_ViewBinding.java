/*
 * Binds the five view fields of CommentListActivity from the source view and clears them on
 * unbind. Each lookup is a required one, so a layout missing any of these ids fails inside the
 * constructor. unbind nulls all five fields before the base binding unbinds.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class CommentListActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public CommentListActivity target;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
    super(target, source);
    this.target = target;
    target.postDetailCommentEdittext = Utils.findRequiredViewAsType(source, R.id.post_detail_comment_edittext, "field 'postDetailCommentEdittext'", EditText.class);
    // postSendBtn is a plain View, so this lookup checks no type.
    target.postSendBtn = Utils.findRequiredView(source, R.id.post_send_btn, "field 'postSendBtn'");
    target.postDetailCommentArea = Utils.findRequiredViewAsType(source, R.id.post_detail_comment_area, "field 'postDetailCommentArea'", LinearLayout.class);
    target.postCommentRecyclerview = Utils.findRequiredViewAsType(source, R.id.post_comment_recyclerview, "field 'postCommentRecyclerview'", SuperRecyclerView.class);
    target.actionsLl = Utils.findRequiredViewAsType(source, R.id.actions_ll, "field 'actionsLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    // Clearing target first means a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Each field set in the constructor is nulled here in the same order.
    target.postDetailCommentEdittext = null;
    target.postSendBtn = null;
    target.postDetailCommentArea = null;
    target.postCommentRecyclerview = null;
    target.actionsLl = null;

    super.unbind();
  }
}
