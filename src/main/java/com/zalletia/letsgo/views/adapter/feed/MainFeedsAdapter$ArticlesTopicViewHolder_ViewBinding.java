/*
 * Binds and unbinds the single recyclerView field of MainFeedsAdapter.ArticlesTopicViewHolder;
 * ButterKnife.bind in that holder's constructor creates this binding, which finds the list by id
 * in the item view.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class MainFeedsAdapter$ArticlesTopicViewHolder_ViewBinding implements Unbinder {
  public MainFeedsAdapter.ArticlesTopicViewHolder target;

  @UiThread
  public MainFeedsAdapter$ArticlesTopicViewHolder_ViewBinding(
      MainFeedsAdapter.ArticlesTopicViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming recyclerView if the layout lacks this id or the view there is
    // not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFeedsAdapter.ArticlesTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
