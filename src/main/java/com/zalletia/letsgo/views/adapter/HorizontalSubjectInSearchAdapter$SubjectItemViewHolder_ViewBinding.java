/*
 * Connects the single subjectTv field of HorizontalSubjectInSearchAdapter.SubjectItemViewHolder to
 * the view with id name; unbind drops that reference.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class HorizontalSubjectInSearchAdapter$SubjectItemViewHolder_ViewBinding implements Unbinder {
  public HorizontalSubjectInSearchAdapter.SubjectItemViewHolder target;

  @UiThread
  public HorizontalSubjectInSearchAdapter$SubjectItemViewHolder_ViewBinding(
      HorizontalSubjectInSearchAdapter.SubjectItemViewHolder target, View source) {
    this.target = target;

    // The subject label must be a TextView under the id name; otherwise the lookup throws with the
    // field description.
    target.subjectTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'subjectTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalSubjectInSearchAdapter.SubjectItemViewHolder target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectTv = null;
  }
}
