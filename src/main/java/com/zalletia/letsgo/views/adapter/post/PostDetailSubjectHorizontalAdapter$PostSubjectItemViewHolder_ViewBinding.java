/*
 * Wires the subject title view of a holder to its layout by id, and clears it again on unbind,
 * which throws if called twice.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostDetailSubjectHorizontalAdapter$PostSubjectItemViewHolder_ViewBinding implements Unbinder {
  public PostDetailSubjectHorizontalAdapter.PostSubjectItemViewHolder target;

  @UiThread
  public PostDetailSubjectHorizontalAdapter$PostSubjectItemViewHolder_ViewBinding(
      PostDetailSubjectHorizontalAdapter.PostSubjectItemViewHolder target, View source) {
    this.target = target;

    // Throws when the layout has no TextView with this id.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailSubjectHorizontalAdapter.PostSubjectItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
