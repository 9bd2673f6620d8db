/*
 * Looks up the five views of the recommended subject row by id and stores them in the holder's
 * fields, then sets them back to null in unbind. Four of the ids are shared with the normal row;
 * the fifth holds the recommendation reason. Unbind clears target, so calling it twice throws
 * IllegalStateException.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubjectListAdapter$SubjectRecommendViewHolder_ViewBinding<T extends SubjectListAdapter.SubjectRecommendViewHolder> implements Unbinder {
  protected T target;

  public SubjectListAdapter$SubjectRecommendViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.subjectCoverIv = Utils.findRequiredViewAsType(view, R.id.subject_cover_iv, "field 'subjectCoverIv'", ImageView.class);
    target.subjectTitleTv = Utils.findRequiredViewAsType(view, R.id.subject_title_tv, "field 'subjectTitleTv'", TextView.class);
    target.subjectDesTv = Utils.findRequiredViewAsType(view, R.id.subject_des_tv, "field 'subjectDesTv'", TextView.class);
    target.subjectItemRl = Utils.findRequiredViewAsType(view, R.id.subject_item_rl, "field 'subjectItemRl'", RelativeLayout.class);
    // The field name and id differ here: subjectRecommendTv is filled from
    // subject_recommend_reason_tv, so renaming either one means editing this line and the matching
    // @BindView in SubjectListAdapter together.
    target.subjectRecommendTv = Utils.findRequiredViewAsType(view, R.id.subject_recommend_reason_tv, "field 'subjectRecommendTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subjectCoverIv = null;
    target.subjectTitleTv = null;
    target.subjectDesTv = null;
    target.subjectItemRl = null;
    target.subjectRecommendTv = null;

    this.target = null;
  }
}
