/*
 * Attaches the add-subject row's clickable item view and title TextView to the fields of a
 * SubjectListAdapter.AddSubjectViewHolder, and unbind sets those fields back to null.
 */
package com.zalletia.letsgo.views.adapter.subject;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubjectListAdapter$AddSubjectViewHolder_ViewBinding implements Unbinder {
  public SubjectListAdapter.AddSubjectViewHolder target;

  @UiThread
  public SubjectListAdapter$AddSubjectViewHolder_ViewBinding(
      SubjectListAdapter.AddSubjectViewHolder target, View source) {
    this.target = target;

    // Both lookups throw when the id is missing from the source view, so renaming either id in the
    // row layout breaks binding as soon as the holder is built.
    target.addSubjectItem = Utils.findRequiredView(source, R.id.add_subject_list_item, "field 'addSubjectItem'");
    target.subjectTitleTv = Utils.findRequiredViewAsType(source, R.id.subject_title, "field 'subjectTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectListAdapter.AddSubjectViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addSubjectItem = null;
    target.subjectTitleTv = null;
  }
}
