/*
 * Binds and clears the single view reference of CheckInSpotListActivity. The constructor looks up
 * super_recycler_view in the source view and stores it on the activity's recyclerView field, and
 * unbind drops that reference again before handing off to the base binding.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class CheckInSpotListActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public CheckInSpotListActivity target;

  @UiThread
  public CheckInSpotListActivity_ViewBinding(CheckInSpotListActivity target, View source) {
    super(target, source);
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckInSpotListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    super.unbind();
  }
}
