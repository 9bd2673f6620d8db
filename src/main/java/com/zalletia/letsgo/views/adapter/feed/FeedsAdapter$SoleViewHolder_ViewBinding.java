/*
 * Links a SoleViewHolder's topic title, more label, child list and title group to views in the
 * sole-topic layout by id, then nulls them on unbind. After unbind the binding cannot be used
 * again.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FeedsAdapter$SoleViewHolder_ViewBinding implements Unbinder {
  public FeedsAdapter.SoleViewHolder target;

  @UiThread
  public FeedsAdapter$SoleViewHolder_ViewBinding(FeedsAdapter.SoleViewHolder target, View source) {
    this.target = target;

    target.topicTitleTv = Utils.findRequiredViewAsType(source, R.id.sole_topic_title, "field 'topicTitleTv'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.sole_more, "field 'moreTv'", TextView.class);
    // Must resolve to a RecyclerView, because the holder sets a horizontal layout manager on it
    // right after binding returns.
    target.childFeedsRecyclerView = Utils.findRequiredViewAsType(source, R.id.sole_child_feeds, "field 'childFeedsRecyclerView'", RecyclerView.class);
    // titleView is fetched without a class check because the field is a plain View; bindSole makes
    // this title group clickable.
    target.titleView = Utils.findRequiredView(source, R.id.sole_title_group, "field 'titleView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsAdapter.SoleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicTitleTv = null;
    target.moreTv = null;
    target.childFeedsRecyclerView = null;
    target.titleView = null;
  }
}
