/*
 * Binds four view fields of a ViewPagerTabFragment from its layout and clears them on unbind. The
 * pager, container and sliding tab views are required, and a missing one makes the lookup throw.
 * The toolbar is optional and stays null when the layout has none. Unbinding sets all four fields
 * to null and can happen only once per binding.
 */
package com.zalletia.letsgo.views.fragment.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.widget.SlidingTabLayout;

public class ViewPagerTabFragment_ViewBinding implements Unbinder {
  public ViewPagerTabFragment target;

  @UiThread
  public ViewPagerTabFragment_ViewBinding(ViewPagerTabFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.interceptionFrameLayout = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.container, "field 'interceptionFrameLayout'", TouchInterceptionFrameLayout.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", SlidingTabLayout.class);
    // The optional lookup matches the @Nullable toolbar field, so layouts without a toolbar still
    // bind.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerTabFragment target = this.target;
    // A second unbind on the same binding throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.interceptionFrameLayout = null;
    target.slidingTabs = null;
    target.toolbar = null;
  }
}
