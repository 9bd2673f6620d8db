/*
 * Binds FeedListFragment's pull-to-refresh container and feed list from the inflated view and
 * nulls both on unbind, after which the fragment must not touch them.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.custom.FeedListView;
import com.yalantis.phoenix.PullToRefreshView;

public class FeedListFragment_ViewBinding<T extends FeedListFragment> implements Unbinder {
  protected T target;

  public FeedListFragment_ViewBinding(T target, View view) {
    this.target = target;

    target.pullToRefresh = Utils.findRequiredViewAsType(view, R.id.pull_to_refresh, "field 'pullToRefresh'", PullToRefreshView.class);
    target.feedListView = Utils.findRequiredViewAsType(view, R.id.feed_list, "field 'feedListView'", FeedListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is cleared at the end of the first, so calling again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefresh = null;
    target.feedListView = null;

    this.target = null;
  }
}
