/*
 * Looks up the place-name text and the clickable item area in an inflated row and stores them on a
 * PoiListAdapter.NoPoiViewHolder; unbind later clears those fields and the held holder, and may
 * run only once per binding.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PoiListAdapter$NoPoiViewHolder_ViewBinding implements Unbinder {
  public PoiListAdapter.NoPoiViewHolder target;

  @UiThread
  public PoiListAdapter$NoPoiViewHolder_ViewBinding(PoiListAdapter.NoPoiViewHolder target,
      View source) {
    this.target = target;

    target.placeName = Utils.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", TextView.class);
    target.itemArea = Utils.findRequiredViewAsType(source, R.id.item_area, "field 'itemArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiListAdapter.NoPoiViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeName = null;
    target.itemArea = null;
  }
}
