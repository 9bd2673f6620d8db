/*
 * Binds the recyclerView field of a SearchBaseFragment to the view with id recyclerView and clears
 * that field on unbind. The lookup throws when the view is missing.
 */
package com.zalletia.letsgo.views.fragment.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;

public class SearchBaseFragment_ViewBinding implements Unbinder {
  public SearchBaseFragment target;

  @UiThread
  public SearchBaseFragment_ViewBinding(SearchBaseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBaseFragment target = this.target;
    // Unbinding is allowed once per binding; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
