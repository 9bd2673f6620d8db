/*
 * Binds the image holder's imageView to the R.id.image view of an inflated item, and clears it
 * again on unbind.
 */
package com.zalletia.letsgo.views.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class CheckInImageListAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  public CheckInImageListAdapter.ImageViewHolder target;

  @UiThread
  public CheckInImageListAdapter$ImageViewHolder_ViewBinding(CheckInImageListAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife raises an error naming "field 'imageView'" if the layout has no view with this
    // id or that view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInImageListAdapter.ImageViewHolder target = this.target;
    // Because target is set to null on the first call, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
