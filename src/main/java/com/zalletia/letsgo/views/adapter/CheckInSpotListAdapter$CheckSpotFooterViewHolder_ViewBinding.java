/*
 * Binds the footer holder's footerTv to the R.id.footer_tv TextView of an inflated footer row, and
 * clears it on unbind.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CheckInSpotListAdapter$CheckSpotFooterViewHolder_ViewBinding implements Unbinder {
  public CheckInSpotListAdapter.CheckSpotFooterViewHolder target;

  @UiThread
  public CheckInSpotListAdapter$CheckSpotFooterViewHolder_ViewBinding(
      CheckInSpotListAdapter.CheckSpotFooterViewHolder target, View source) {
    this.target = target;

    // ButterKnife raises an error naming "field 'footerTv'" if no TextView with this id is found.
    target.footerTv = Utils.findRequiredViewAsType(source, R.id.footer_tv, "field 'footerTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInSpotListAdapter.CheckSpotFooterViewHolder target = this.target;
    // Unbinding twice fails here because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerTv = null;
  }
}
