/*
 * Looks up the five views of a normal subject row by id and stores them in the holder's fields,
 * then sets them back to null in unbind. All lookups happen in the constructor, so the holder is
 * fully wired once it returns. Unbind may run at most once per binding, since it clears target and
 * a repeated call throws IllegalStateException.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubjectListAdapter$SubjectNormalViewHolder_ViewBinding<T extends SubjectListAdapter.SubjectNormalViewHolder> implements Unbinder {
  protected T target;

  public SubjectListAdapter$SubjectNormalViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup throws, naming the field given in the quoted string, if the id is absent from
    // the view or the view found has a different class.
    target.subjectCoverIv = Utils.findRequiredViewAsType(view, R.id.subject_cover_iv, "field 'subjectCoverIv'", ImageView.class);
    target.subjectTitleTv = Utils.findRequiredViewAsType(view, R.id.subject_title_tv, "field 'subjectTitleTv'", TextView.class);
    target.subjectDesTv = Utils.findRequiredViewAsType(view, R.id.subject_des_tv, "field 'subjectDesTv'", TextView.class);
    target.subjectItemRl = Utils.findRequiredViewAsType(view, R.id.subject_item_rl, "field 'subjectItemRl'", RelativeLayout.class);
    target.iconTextTv = Utils.findRequiredViewAsType(view, R.id.icon_text_tv, "field 'iconTextTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subjectCoverIv = null;
    target.subjectTitleTv = null;
    target.subjectDesTv = null;
    target.subjectItemRl = null;
    target.iconTextTv = null;

    this.target = null;
  }
}
