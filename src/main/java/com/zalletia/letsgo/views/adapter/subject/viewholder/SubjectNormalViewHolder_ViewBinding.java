/*
 * Finds the cover ImageView and the title, description and icon-label TextViews by id in the row
 * view and assigns them to SubjectNormalViewHolder's fields; unbind sets them back to null.
 */
package com.zalletia.letsgo.views.adapter.subject.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubjectNormalViewHolder_ViewBinding implements Unbinder {
  public SubjectNormalViewHolder target;

  @UiThread
  public SubjectNormalViewHolder_ViewBinding(SubjectNormalViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view or belongs to a different view
    // class, so all four ids must exist in the row layout.
    target.subjectCoverIv = Utils.findRequiredViewAsType(source, R.id.subject_cover, "field 'subjectCoverIv'", ImageView.class);
    target.subjectTitleTv = Utils.findRequiredViewAsType(source, R.id.subject_title, "field 'subjectTitleTv'", TextView.class);
    target.subjectDesTv = Utils.findRequiredViewAsType(source, R.id.subject_des, "field 'subjectDesTv'", TextView.class);
    target.iconTextTv = Utils.findRequiredViewAsType(source, R.id.iconTextTv, "field 'iconTextTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectNormalViewHolder target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectCoverIv = null;
    target.subjectTitleTv = null;
    target.subjectDesTv = null;
    target.iconTextTv = null;
  }
}
