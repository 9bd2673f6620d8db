/*
 * Finds the cover, title, description, item layout and recommend-reason views by id, checks each
 * against its expected class, and assigns them to SubjectRecommendViewHolder's fields; unbind sets
 * all five back to null.
 */
package com.zalletia.letsgo.views.adapter.subject.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubjectRecommendViewHolder_ViewBinding implements Unbinder {
  public SubjectRecommendViewHolder target;

  @UiThread
  public SubjectRecommendViewHolder_ViewBinding(SubjectRecommendViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws while the holder is being built, so the recommend
    // row layout must contain all five ids.
    target.subjectCoverIv = Utils.findRequiredViewAsType(source, R.id.subject_cover, "field 'subjectCoverIv'", ImageView.class);
    target.subjectTitleTv = Utils.findRequiredViewAsType(source, R.id.subject_title, "field 'subjectTitleTv'", TextView.class);
    target.subjectDesTv = Utils.findRequiredViewAsType(source, R.id.subject_des, "field 'subjectDesTv'", TextView.class);
    target.subjectItemRl = Utils.findRequiredViewAsType(source, R.id.rl_subject_item, "field 'subjectItemRl'", RelativeLayout.class);
    target.subjectRecommendTv = Utils.findRequiredViewAsType(source, R.id.subject_recommend_tv, "field 'subjectRecommendTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectRecommendViewHolder target = this.target;
    // Calling unbind again throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectCoverIv = null;
    target.subjectTitleTv = null;
    target.subjectDesTv = null;
    target.subjectItemRl = null;
    target.subjectRecommendTv = null;
  }
}
