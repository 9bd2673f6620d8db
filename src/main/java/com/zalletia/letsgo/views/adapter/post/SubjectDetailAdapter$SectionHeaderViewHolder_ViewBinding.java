/*
 * Wires the section header holder's title and post count views to the inflated header layout by
 * id, and clears them on unbind.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubjectDetailAdapter$SectionHeaderViewHolder_ViewBinding<T extends SubjectDetailAdapter.SectionHeaderViewHolder> implements Unbinder {
  protected T target;

  public SubjectDetailAdapter$SectionHeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'titleTv'", TextView.class);
    target.postCountTv = Utils.findRequiredViewAsType(source, R.id.post_count_tv, "field 'postCountTv'", TextView.class);
  }

  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard makes a repeated call fail instead of
    // passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.postCountTv = null;

    this.target = null;
  }
}
