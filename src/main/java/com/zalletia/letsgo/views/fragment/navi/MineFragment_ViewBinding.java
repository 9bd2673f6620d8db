/*
 * Binds MineFragment's recyclerView field to the R.id.recycler_view view when constructed, and
 * clears that field on unbind. A second unbind throws because target has already been set to null.
 */
package com.zalletia.letsgo.views.fragment.navi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or not a SuperRecyclerView; the string names the field in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
