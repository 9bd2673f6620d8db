/*
 * Attaches the recommend_fl frame to TopReloadHintViewHolder and releases it on unbind. The holder
 * lives in target between those two calls.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class TopReloadHintViewHolder_ViewBinding implements Unbinder {
  public TopReloadHintViewHolder target;

  @UiThread
  public TopReloadHintViewHolder_ViewBinding(TopReloadHintViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks recommend_fl or that view is not a FrameLayout.
    target.recommendFl = Utils.findRequiredViewAsType(source, R.id.recommend_fl, "field 'recommendFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopReloadHintViewHolder target = this.target;
    // Because target is nulled here, repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendFl = null;
  }
}
