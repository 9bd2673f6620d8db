/*
 * Binds the two child views that the post-subject chip holder needs out of its inflated row, and
 * clears them again on unbind. Construction and unbind must pair one-to-one.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostSubjectHorizontalAdapter$PostSubjectItemViewHolder_ViewBinding implements Unbinder {
  public PostSubjectHorizontalAdapter.PostSubjectItemViewHolder target;

  @UiThread
  public PostSubjectHorizontalAdapter$PostSubjectItemViewHolder_ViewBinding(
      PostSubjectHorizontalAdapter.PostSubjectItemViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.delteIv = Utils.findRequiredView(source, R.id.delete_iv, "field 'delteIv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSubjectHorizontalAdapter.PostSubjectItemViewHolder target = this.target;
    // The binding keeps its holder only until the first unbind, so a second unbind throws instead
    // of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.delteIv = null;
  }
}
