/*
 * Binds BadgeFragment's list, empty-state view and progress overlay from the inflated layout, and
 * wires the intro view's click to gotoBadgeIntroduction; unbind reverses all of this. Each lookup
 * is required, so a layout missing one of these ids fails at bind time.
 */
package com.zalletia.letsgo.views.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.zalletia.letsgo.R;

public class BadgeFragment_ViewBinding<T extends BadgeFragment> implements Unbinder {
  protected T target;

  private View introView;

  public BadgeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'listView'", RecyclerView.class);
    target.itemNothing = Utils.findRequiredViewAsType(source, R.id.item_badge_empty, "field 'itemNothing'", ObservableScrollView.class);
    target.progressbarContainer = Utils.findRequiredViewAsType(source, R.id.progressbar_container, "field 'progressbarContainer'", RelativeLayout.class);
    introView = Utils.findRequiredView(source, R.id.get_intro_desc, "method 'gotoBadgeIntroduction'");
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap does not
    // launch the browser twice.
    introView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoBadgeIntroduction(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.itemNothing = null;
    target.progressbarContainer = null;

    // Removing the listener drops its reference to the fragment.
    introView.setOnClickListener(null);
    introView = null;

    this.target = null;
  }
}
