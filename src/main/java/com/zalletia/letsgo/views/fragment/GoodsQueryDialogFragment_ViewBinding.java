package com.zalletia.letsgo.views.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class GoodsQueryDialogFragment_ViewBinding implements Unbinder {
  @UiThread
  public GoodsQueryDialogFragment_ViewBinding(GoodsQueryDialogFragment target, View source) {
    // the fragment has no field for this view, so binding always fails after the lookup
    TextView productHintTv = Utils.findRequiredViewAsType(source, R.id.product_hint_tv, "field 'productHintTv'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
      // Unbinding always throws, whether or not anything was bound.
      throw new IllegalStateException("Bindings already cleared.");

  }
}
