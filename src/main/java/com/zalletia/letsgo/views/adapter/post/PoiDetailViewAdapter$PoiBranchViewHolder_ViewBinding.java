/*
 * Connects a branch row's name and address text views to the branch holder. It also releases them
 * on unbind, which throws if the bindings were already cleared.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PoiDetailViewAdapter$PoiBranchViewHolder_ViewBinding implements Unbinder {
  public PoiDetailViewAdapter.PoiBranchViewHolder target;

  @UiThread
  public PoiDetailViewAdapter$PoiBranchViewHolder_ViewBinding(
      PoiDetailViewAdapter.PoiBranchViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.go_life_branch_name, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.poi_address_tv, "field 'addressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiDetailViewAdapter.PoiBranchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder first means a repeated unbind hits the null check above and throws.
    this.target = null;

    target.nameTv = null;
    target.addressTv = null;
  }
}
