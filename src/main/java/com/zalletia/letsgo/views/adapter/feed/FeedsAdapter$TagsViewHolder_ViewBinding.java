/*
 * Binds the tags row's single RecyclerView field from the row layout by id, and nulls it in
 * unbind. A second unbind throws because target is already cleared.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FeedsAdapter$TagsViewHolder_ViewBinding implements Unbinder {
  public FeedsAdapter.TagsViewHolder target;

  @UiThread
  public FeedsAdapter$TagsViewHolder_ViewBinding(FeedsAdapter.TagsViewHolder target, View source) {
    this.target = target;

    // Must be a RecyclerView; TagsViewHolder configures it immediately after this constructor
    // returns.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feed_tags_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsAdapter.TagsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
