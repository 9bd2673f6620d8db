/*
 * Fills CheckInListActivity's recycler view field by id after the base binding runs, and nulls it
 * on unbind. The lookup throws if the view is missing or is not a SuperRecyclerView. A second
 * unbind throws because target is cleared first.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class CheckInListActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  private CheckInListActivity target;

  @UiThread
  public CheckInListActivity_ViewBinding(CheckInListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckInListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
