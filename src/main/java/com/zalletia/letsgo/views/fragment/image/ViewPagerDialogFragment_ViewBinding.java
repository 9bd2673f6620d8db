/*
 * Binds ViewPagerDialogFragment's pager and its two indicator views from an inflated layout, and
 * clears them again. The pager is required. Both indicators are optional lookups that leave the
 * field null when the layout lacks the id, so a layout may carry just one of them. unbind clears
 * the target first, so a second call throws; it then nulls all three fields.
 */
package com.zalletia.letsgo.views.fragment.image;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.widget.HackyViewPager;

import me.relex.circleindicator.CircleIndicator;

public class ViewPagerDialogFragment_ViewBinding implements Unbinder {
  public ViewPagerDialogFragment target;

  @UiThread
  public ViewPagerDialogFragment_ViewBinding(ViewPagerDialogFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
    target.indicator = Utils.findOptionalViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.numberIndicator = Utils.findOptionalViewAsType(source, R.id.number_indicator, "field 'numberIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.numberIndicator = null;
  }
}
