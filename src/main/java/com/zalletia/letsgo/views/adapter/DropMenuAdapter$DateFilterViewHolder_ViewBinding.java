/*
 * Connects the date filter holder's two view fields to views found by id in the inflated layout,
 * and clears them again on unbind. The constructor fills both fields at once. unbind can succeed
 * only once: it nulls target first, so a second call throws.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zalletia.letsgo.R;

public class DropMenuAdapter$DateFilterViewHolder_ViewBinding implements Unbinder {
  public DropMenuAdapter.DateFilterViewHolder target;

  @UiThread
  public DropMenuAdapter$DateFilterViewHolder_ViewBinding(DropMenuAdapter.DateFilterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view found is
    // not of the given class.
    target.widget = Utils.findRequiredViewAsType(source, R.id.widget, "field 'widget'", MaterialCalendarView.class);
    target.allDateTv = Utils.findRequiredViewAsType(source, R.id.all_date_tv, "field 'allDateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropMenuAdapter.DateFilterViewHolder target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widget = null;
    target.allDateTv = null;
  }
}
