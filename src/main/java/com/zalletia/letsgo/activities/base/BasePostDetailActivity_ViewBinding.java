/*
 * Fills the comment box, send button, comment area and list of a BasePostDetailActivity from its
 * layout once the parent binding has run, and nulls these fields on unbind before the parent
 * unbinds its own.
 */
package com.zalletia.letsgo.activities.base;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;

public class BasePostDetailActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public BasePostDetailActivity target;

  @UiThread
  public BasePostDetailActivity_ViewBinding(BasePostDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each typed lookup throws if the id is missing from the layout or the view there has another
    // class; the quoted text names the field in that error.
    target.postDetailCommentEdittext = Utils.findRequiredViewAsType(source, R.id.post_detail_comment_edittext, "field 'postDetailCommentEdittext'", EditText.class);
    // An untyped lookup, so the send button may be any kind of View.
    target.postSendBtn = Utils.findRequiredView(source, R.id.post_send_btn, "field 'postSendBtn'");
    target.postDetailCommentArea = Utils.findRequiredViewAsType(source, R.id.post_detail_comment_area, "field 'postDetailCommentArea'", LinearLayout.class);
    target.postCommentRecyclerview = Utils.findRequiredViewAsType(source, R.id.post_comment_recyclerview, "field 'postCommentRecyclerview'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    BasePostDetailActivity target = this.target;
    // Because target is nulled first, a second unbind throws here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postDetailCommentEdittext = null;
    target.postSendBtn = null;
    target.postDetailCommentArea = null;
    target.postCommentRecyclerview = null;

    // The parent unbinds last, reversing the order of binding.
    super.unbind();
  }
}
