/*
 * Binds the fragment's list view by id and type as a RecyclerView. unbind() sets that field to
 * null and throws IllegalStateException if it is called again.
 */
package com.zalletia.letsgo.views.fragment.feed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FeedAllRecommendFragment_ViewBinding implements Unbinder {
  private FeedAllRecommendFragment target;

  @UiThread
  public FeedAllRecommendFragment_ViewBinding(FeedAllRecommendFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedAllRecommendFragment target = this.target;
    // A null target means unbind() already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
