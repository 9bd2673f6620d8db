/*
 * Binds CheckInTimelineActivity's recycler view and wires check_in_list_button to gotoCheckInList.
 * unbind reverses both steps, removing the click listener and clearing every reference before the
 * base binding unbinds.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class CheckInTimelineActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public CheckInTimelineActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  public View checkInListButton;

  @UiThread
  public CheckInTimelineActivity_ViewBinding(CheckInTimelineActivity target, View source) {
    super(target, source);
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'recyclerView'", SuperRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.check_in_list_button, "method 'gotoCheckInList'");
    checkInListButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling gotoCheckInList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCheckInList();
      }
    });
  }

  @Override
  public void unbind() {
    CheckInTimelineActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;

    checkInListButton.setOnClickListener(null);
    checkInListButton = null;

    super.unbind();
  }
}
