/*
 * Looks up the RecyclerView for a HomeOperationBanner16ViewHolder in its item layout and stores it
 * in the holder's public field. unbind() clears that field again, and a binding can be cleared
 * only once.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class HomeOperationBanner16ViewHolder_ViewBinding implements Unbinder {
  public HomeOperationBanner16ViewHolder target;

  @UiThread
  public HomeOperationBanner16ViewHolder_ViewBinding(HomeOperationBanner16ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no recyclerview or that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * The target reference is nulled before the field, so a second call finds null and throws
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeOperationBanner16ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
