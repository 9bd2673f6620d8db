/*
 * Fills a PoiListAdapter.ViewHolder's name, address and item-area fields from views found by id in
 * its row, using required lookups; unbind nulls the same three fields and drops the target
 * reference.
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

public class PoiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PoiListAdapter.ViewHolder target;

  @UiThread
  public PoiListAdapter$ViewHolder_ViewBinding(PoiListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.placeName = Utils.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.itemArea = Utils.findRequiredViewAsType(source, R.id.item_area, "field 'itemArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check above and throw.
    this.target = null;

    target.placeName = null;
    target.address = null;
    target.itemArea = null;
  }
}
