/*
 * Binds the two views of a hot-feed search row to its view holder and releases them again. The
 * constructor looks up each view by id in the given root and stores it on the holder, and it fails
 * if a view is missing or has the wrong type. Unbind clears the holder's fields and its own
 * reference, so the row's views are no longer held, and a second unbind call throws.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SearchHotFeedAdapter$SearchHotFeedViewHolder_ViewBinding implements Unbinder {
  public SearchHotFeedAdapter.SearchHotFeedViewHolder target;

  @UiThread
  public SearchHotFeedAdapter$SearchHotFeedViewHolder_ViewBinding(SearchHotFeedAdapter.SearchHotFeedViewHolder target,
      View source) {
    this.target = target;

    target.hotFeedSubTitleTv = Utils.findRequiredViewAsType(source, R.id.hotFeedSubTitleTv, "field 'hotFeedSubTitleTv'", TextView.class);
    target.itemSearchHotLl = Utils.findRequiredViewAsType(source, R.id.itemSearchHotLl, "field 'itemSearchHotLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotFeedAdapter.SearchHotFeedViewHolder target = this.target;
    // Because target is cleared right after this check, a second unbind finds null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotFeedSubTitleTv = null;
    target.itemSearchHotLl = null;
  }
}
