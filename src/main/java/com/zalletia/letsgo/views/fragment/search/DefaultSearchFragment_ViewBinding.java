/*
 * Connects a DefaultSearchFragment to its inflated layout: the constructor looks up each required
 * view by id, assigns it to the fragment's public fields and wires the delete-history button to
 * deleteHistoryWord. unbind reverses this, clearing those fields and the listener, and may run
 * only once per binding.
 */
package com.zalletia.letsgo.views.fragment.search;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DefaultSearchFragment_ViewBinding implements Unbinder {
  public DefaultSearchFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  public View deleteHistoryWordView;

  @UiThread
  public DefaultSearchFragment_ViewBinding(final DefaultSearchFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing from the layout or the view has another
    // type, so the layout must contain every bound id.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.historyFlowLayout = Utils.findRequiredViewAsType(source, R.id.historyFlowLayout, "field 'historyFlowLayout'", TagFlowLayout.class);
    target.hotSearchView = Utils.findRequiredView(source, R.id.hot_search_view, "field 'hotSearchView'");
    target.historyHeaderView = Utils.findRequiredView(source, R.id.history_header, "field 'historyHeaderView'");
    target.bannerLl = Utils.findRequiredView(source, R.id.bannerLl, "field 'bannerLl'");
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.bannerIv, "field 'bannerIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.delete_history_word, "method 'deleteHistoryWord'");
    deleteHistoryWordView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens one confirm
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteHistoryWord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultSearchFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.historyFlowLayout = null;
    target.hotSearchView = null;
    target.historyHeaderView = null;
    target.bannerLl = null;
    target.bannerIv = null;

    deleteHistoryWordView.setOnClickListener(null);
    deleteHistoryWordView = null;
  }
}
