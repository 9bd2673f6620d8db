/*
 * Binds the detail view field and the inquiry click handler of NormalFeedDetailFragment to the
 * views of an inflated layout. bind fills the target and returns an InnerUnbinder, and that
 * unbinder later clears those same references.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalletia.letsgo.R;

public class NormalFeedDetailFragment$$ViewBinder<T extends NormalFeedDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.feedDetailView = finder.castView(finder.findRequiredView(source, R.id.feed_detail_view, "field 'feedDetailView'"), R.id.feed_detail_view, "field 'feedDetailView'");
    // The layout is kept in the unbinder so that unbind can remove its listener later.
    unbinder.inqueryLayout = (View) finder.findRequiredView(source, R.id.custom_inquery_layout, "method 'inQuery'");
    // The debouncing listener drops rapid repeat clicks before it forwards to inQuery.
    unbinder.inqueryLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inQuery(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NormalFeedDetailFragment> implements Unbinder {
    private T target;

    View inqueryLayout;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes any second call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.feedDetailView = null;

      inqueryLayout.setOnClickListener(null);
    }
  }
}
