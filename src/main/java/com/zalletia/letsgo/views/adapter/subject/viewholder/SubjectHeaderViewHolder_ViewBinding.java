/*
 * Looks up the header TextView by id in the row view and stores it in SubjectHeaderViewHolder;
 * unbind clears the field again.
 */
package com.zalletia.letsgo.views.adapter.subject.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubjectHeaderViewHolder_ViewBinding implements Unbinder {
  public SubjectHeaderViewHolder target;

  @UiThread
  public SubjectHeaderViewHolder_ViewBinding(SubjectHeaderViewHolder target, View source) {
    this.target = target;

    // Throws when the source view lacks section_header_tv or that view is not a TextView.
    target.sectionHeaderTv = Utils.findRequiredViewAsType(source, R.id.section_header_tv, "field 'sectionHeaderTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectHeaderViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionHeaderTv = null;
  }
}
