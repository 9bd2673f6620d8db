/*
 * Stores the required product hint TextView from the inflated layout in the fragment's
 * productHintTv, and nulls that field on unbind.
 */
package com.zalletia.letsgo.views.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class GoodsQueryDialogFragment_ViewBinding implements Unbinder {
  public GoodsQueryDialogFragment target;

  @UiThread
  public GoodsQueryDialogFragment_ViewBinding(GoodsQueryDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, so a
    // wrong layout fails at bind time.
    target.productHintTv = Utils.findRequiredViewAsType(source, R.id.product_hint_tv, "field 'productHintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsQueryDialogFragment target = this.target;
    // unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productHintTv = null;
  }
}
