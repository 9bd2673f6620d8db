/*
 * Binds and clears CheckInTimelineInFeedActivity's only view reference. The constructor fetches
 * super_recycler_view from the source view into recyclerView, and unbind nulls that field before
 * the base binding unbinds.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class CheckInTimelineInFeedActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public CheckInTimelineInFeedActivity target;

  @UiThread
  public CheckInTimelineInFeedActivity_ViewBinding(CheckInTimelineInFeedActivity target, View source) {
    super(target, source);
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckInTimelineInFeedActivity target = this.target;
    // Once target is null, a repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    super.unbind();
  }
}
