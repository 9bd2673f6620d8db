/*
 * Binds and releases FeedDetailFragment's view field. The constructor finds the required
 * feedDetailView by id in the source view and assigns it, and unbind clears both the target
 * reference and that field.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.custom.FeedDetailView;

public class FeedDetailFragment_ViewBinding implements Unbinder {
  public FeedDetailFragment target;

  @UiThread
  public FeedDetailFragment_ViewBinding(FeedDetailFragment target, View source) {
    this.target = target;

    target.feedDetailView = Utils.findRequiredViewAsType(source, R.id.feedDetailView, "field 'feedDetailView'", FeedDetailView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDetailFragment target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedDetailView = null;
  }
}
