/*
 * Finds the feed title TextView in an ActivityFeedsAdapter row and assigns it to the nested
 * holder, then clears that field when unbound.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class ActivityFeedsAdapter$ActivityFeedViewHolder_ViewBinding implements Unbinder {
  public ActivityFeedsAdapter.ActivityFeedViewHolder target;

  @UiThread
  public ActivityFeedsAdapter$ActivityFeedViewHolder_ViewBinding(
      ActivityFeedsAdapter.ActivityFeedViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming feedTitle if the layout lacks feed_title or that view is not a
    // TextView.
    target.feedTitle = Utils.findRequiredViewAsType(source, R.id.feed_title, "field 'feedTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFeedsAdapter.ActivityFeedViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedTitle = null;
  }
}
