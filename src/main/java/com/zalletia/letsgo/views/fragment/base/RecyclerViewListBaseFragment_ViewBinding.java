/*
 * Binds the recyclerView field of a RecyclerViewListBaseFragment to the view with id recyclerView
 * in the given layout, and sets that field back to null on unbind. A missing view makes the
 * required lookup throw.
 */
package com.zalletia.letsgo.views.fragment.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;

public class RecyclerViewListBaseFragment_ViewBinding implements Unbinder {
  public RecyclerViewListBaseFragment target;

  @UiThread
  public RecyclerViewListBaseFragment_ViewBinding(RecyclerViewListBaseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewListBaseFragment target = this.target;
    // Each binding can be unbound only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
