/*
 * Binds the subject title text view and the bonus icon of a recommended-subject row to
 * RecommendSubjectsAdapter.RecommendSubjectViewHolder, and nulls both on unbind. Lookups throw if
 * an id is missing or holds the wrong view class, and a second unbind throws
 * IllegalStateException.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class RecommendSubjectsAdapter$RecommendSubjectViewHolder_ViewBinding implements Unbinder {
  public RecommendSubjectsAdapter.RecommendSubjectViewHolder target;

  @UiThread
  public RecommendSubjectsAdapter$RecommendSubjectViewHolder_ViewBinding(
      RecommendSubjectsAdapter.RecommendSubjectViewHolder target, View source) {
    // The target is kept so that unbind can reach and clear its fields later.
    this.target = target;

    target.subjectTitleTv = Utils.findRequiredViewAsType(source, R.id.explore_recommend_subject_inner_title_tv, "field 'subjectTitleTv'", TextView.class);
    target.bonusIv = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'bonusIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendSubjectsAdapter.RecommendSubjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectTitleTv = null;
    target.bonusIv = null;
  }
}
