/*
 * Binds MainListFragment's pull-to-refresh container and MainFeedListView from the inflated
 * layout. On unbind it nulls both, so the fragment drops its references to the old view.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.custom.MainFeedListView;
import com.yalantis.phoenix.PullToRefreshView;

public class MainListFragment_ViewBinding<T extends MainListFragment> implements Unbinder {
  protected T target;

  public MainListFragment_ViewBinding(T target, View view) {
    this.target = target;

    target.pullToRefresh = Utils.findRequiredViewAsType(view, R.id.pull_to_refresh, "field 'pullToRefresh'", PullToRefreshView.class);
    // Throws if the feed_list view is missing or is not a MainFeedListView.
    target.feedListView = Utils.findRequiredViewAsType(view, R.id.feed_list, "field 'feedListView'", MainFeedListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefresh = null;
    target.feedListView = null;

    this.target = null;
  }
}
