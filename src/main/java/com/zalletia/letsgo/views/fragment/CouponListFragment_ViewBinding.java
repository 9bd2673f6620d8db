/*
 * Binds the fragment's RecyclerView by id and type when created. unbind() nulls that field again
 * and throws IllegalStateException if it is called a second time.
 */
package com.zalletia.letsgo.views.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CouponListFragment_ViewBinding implements Unbinder {
  private CouponListFragment target;

  @UiThread
  public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
    this.target = target;

    target.fragmentCouponList = Utils.findRequiredViewAsType(source, R.id.fragment_recycler_view, "field 'fragmentCouponList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment target = this.target;
    // A null target means unbind() already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentCouponList = null;
  }
}
