/*
 * Stores the grid and the two text views from the inflated layout in the bottom sheet's fields,
 * and nulls all three on unbind. Each lookup is required, so the layout must contain
 * recycler_view, write_interest_tv and skip_tv with matching view types, or binding throws.
 */
package com.zalletia.letsgo.views.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class InterestBottomSheetDialogFragment_ViewBinding implements Unbinder {
  public InterestBottomSheetDialogFragment target;

  @UiThread
  public InterestBottomSheetDialogFragment_ViewBinding(InterestBottomSheetDialogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.writeInterestTv = Utils.findRequiredViewAsType(source, R.id.write_interest_tv, "field 'writeInterestTv'", TextView.class);
    target.skipTv = Utils.findRequiredViewAsType(source, R.id.skip_tv, "field 'skipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestBottomSheetDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.writeInterestTv = null;
    target.skipTv = null;
  }
}
