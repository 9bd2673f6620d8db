/*
 * Fills a SectionHeaderView's title text field and more view field from a source view by id, and
 * sets both back to null on unbind.
 */
package com.zalletia.letsgo.views.custom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SectionHeaderView_ViewBinding implements Unbinder {
  public SectionHeaderView target;

  @UiThread
  public SectionHeaderView_ViewBinding(SectionHeaderView target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The more view is bound as a plain View, so any view type can carry this id.
    target.moreLl = Utils.findRequiredView(source, R.id.more_ll, "field 'moreLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionHeaderView target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.moreLl = null;
  }
}
