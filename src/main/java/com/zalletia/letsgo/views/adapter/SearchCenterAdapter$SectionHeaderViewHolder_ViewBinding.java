/*
 * Finds the section header's title text view when the holder is built and drops it on unbind.
 * Headers share no base binding with the item rows, so this class implements Unbinder directly.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.zalletia.letsgo.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * titleTv is bound through R.id.title rather than a numeric id. A missing view
 * makes construction throw.
 */
public class SearchCenterAdapter$SectionHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it. A null value means the bindings have already
   * been released.
   */
  public SearchCenterAdapter.SectionHeaderViewHolder target;

  @UiThread
  public SearchCenterAdapter$SectionHeaderViewHolder_ViewBinding(SearchCenterAdapter.SectionHeaderViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCenterAdapter.SectionHeaderViewHolder target = this.target;
    // This check must come before target is cleared, so that a second unbind fails instead of
    // silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
  }
}
