/*
 * Binds the one SectionHeaderView of a section title row and clears it on unbind. The lookup is
 * required, so a row layout without that id fails at construction with an exception naming the
 * field, and a second unbind throws because the target is already null.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.custom.SectionHeaderView;

public class PostDetailAdapter$PostSectionHeaderViewHolder_ViewBinding implements Unbinder {
  public PostDetailAdapter.PostSectionHeaderViewHolder target;

  @UiThread
  public PostDetailAdapter$PostSectionHeaderViewHolder_ViewBinding(PostDetailAdapter.PostSectionHeaderViewHolder target,
      View source) {
    this.target = target;

    target.sectionHeaderView = Utils.findRequiredViewAsType(source, R.id.section_header_view, "field 'sectionHeaderView'", SectionHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailAdapter.PostSectionHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionHeaderView = null;
  }
}
