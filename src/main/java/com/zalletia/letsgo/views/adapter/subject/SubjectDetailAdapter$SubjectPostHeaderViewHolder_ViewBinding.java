/*
 * Assigns the two tab labels of a SubjectDetailAdapter post header row by id and clears them on
 * unbind.
 */
package com.zalletia.letsgo.views.adapter.subject;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SubjectDetailAdapter$SubjectPostHeaderViewHolder_ViewBinding implements Unbinder {
  public SubjectDetailAdapter.SubjectPostHeaderViewHolder target;

  @UiThread
  public SubjectDetailAdapter$SubjectPostHeaderViewHolder_ViewBinding(
      SubjectDetailAdapter.SubjectPostHeaderViewHolder target, View source) {
    this.target = target;

    // Both labels must be TextViews present in the layout, or the lookup throws when the header
    // row is bound.
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.latestTv = Utils.findRequiredViewAsType(source, R.id.latest_tv, "field 'latestTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailAdapter.SubjectPostHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null makes any second unbind throw at the check above.
    this.target = null;

    target.recommendTv = null;
    target.latestTv = null;
  }
}
