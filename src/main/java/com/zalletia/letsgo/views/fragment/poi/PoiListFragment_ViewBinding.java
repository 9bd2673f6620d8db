/*
 * Binds the pull-to-refresh view and the list view in a PoiListFragment's layout to that
 * fragment's fields, and clears both fields again on unbind.
 */
package com.zalletia.letsgo.views.fragment.poi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.custom.PoiListView;
import com.yalantis.phoenix.PullToRefreshView;

public class PoiListFragment_ViewBinding<T extends PoiListFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an error naming the field if the id is missing from source or the view
   * found is of another type.
   */
  public PoiListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PullToRefreshView.class);
    target.poiListView = Utils.findRequiredViewAsType(source, R.id.feed_list, "field 'poiListView'", PoiListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once, because target is nulled at the end and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefresh = null;
    target.poiListView = null;

    this.target = null;
  }
}
