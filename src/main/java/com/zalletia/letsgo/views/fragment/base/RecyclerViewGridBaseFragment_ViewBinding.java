/*
 * Binds RecyclerViewGridBaseFragment's recyclerView field to the view with id recyclerView, and
 * fails if that view is missing or not a SuperRecyclerView. unbind nulls the field and works once;
 * a repeat call throws IllegalStateException because target is cleared first.
 */
package com.zalletia.letsgo.views.fragment.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;

public class RecyclerViewGridBaseFragment_ViewBinding implements Unbinder {
  public RecyclerViewGridBaseFragment target;

  @UiThread
  public RecyclerViewGridBaseFragment_ViewBinding(RecyclerViewGridBaseFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewGridBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
