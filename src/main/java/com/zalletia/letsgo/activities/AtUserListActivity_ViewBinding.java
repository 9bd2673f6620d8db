/*
 * Binds the search field and the SuperRecyclerView by id onto the activity's fields after the base
 * class binds its own views, and clears them on unbind. findRequiredViewAsType fails when a view
 * is missing from the layout or has another type.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class AtUserListActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public AtUserListActivity target;

  @UiThread
  public AtUserListActivity_ViewBinding(AtUserListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.searchInputEt = Utils.findRequiredViewAsType(source, R.id.search_input_et, "field 'searchInputEt'", TextInputEditText.class);
    target.superRecyclerView = Utils.findRequiredViewAsType(source, R.id.superRecyclerView, "field 'superRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    AtUserListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call. The activity's fields
    // are cleared before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInputEt = null;
    target.superRecyclerView = null;

    super.unbind();
  }
}
