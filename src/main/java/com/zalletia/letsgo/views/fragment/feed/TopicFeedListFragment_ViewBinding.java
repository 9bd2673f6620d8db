/*
 * Binds TopicFeedListFragment's recycler view from an inflated layout and clears it again. The
 * constructor looks up the required recycler_view and fails if the layout lacks it or it has
 * another type. unbind nulls the field once and throws if called again.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class TopicFeedListFragment_ViewBinding implements Unbinder {
  public TopicFeedListFragment target;

  @UiThread
  public TopicFeedListFragment_ViewBinding(TopicFeedListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicFeedListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
