/*
 * Looks up the two text views of a city row, section_text and section_notification, and stores
 * them in the holder's fields. unbind nulls both fields. Construction throws if either view is
 * absent or is not a TextView.
 */
package com.zalletia.letsgo.views.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CityListAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private CityListAdapter.CityViewHolder target;

  @UiThread
  public CityListAdapter$CityViewHolder_ViewBinding(CityListAdapter.CityViewHolder target,
      View source) {
    this.target = target;

    target.sectionText = Utils.findRequiredViewAsType(source, R.id.section_text, "field 'sectionText'", TextView.class);
    target.sectionNotification = Utils.findRequiredViewAsType(source, R.id.section_notification, "field 'sectionNotification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListAdapter.CityViewHolder target = this.target;
    // The target is cleared before the fields are, so a repeated unbind fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionText = null;
    target.sectionNotification = null;
  }
}
