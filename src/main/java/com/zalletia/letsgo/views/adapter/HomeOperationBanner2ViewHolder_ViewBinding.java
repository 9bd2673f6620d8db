/*
 * Binds the holder's ViewFlipper field from the item layout and throws if vf_marquee_text is
 * missing or is not a ViewFlipper. unbind() nulls the field again.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class HomeOperationBanner2ViewHolder_ViewBinding implements Unbinder {
  public HomeOperationBanner2ViewHolder target;

  @UiThread
  public HomeOperationBanner2ViewHolder_ViewBinding(HomeOperationBanner2ViewHolder target,
      View source) {
    this.target = target;

    target.marqueeVf = Utils.findRequiredViewAsType(source, R.id.vf_marquee_text, "field 'marqueeVf'", ViewFlipper.class);
  }

  /**
   * Only one call is allowed; a second call finds the target already cleared and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeOperationBanner2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeVf = null;
  }
}
