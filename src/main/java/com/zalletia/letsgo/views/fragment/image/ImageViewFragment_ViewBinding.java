/*
 * Binds ImageViewFragment's zoomable view and GIF view from an inflated layout and clears them
 * again. Both are required lookups, so the layout must hold both ids with matching types even
 * though the fragment shows only one at a time. unbind clears the target first, so a second call
 * throws; it then nulls both fields.
 */
package com.zalletia.letsgo.views.fragment.image;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalletia.letsgo.R;

public class ImageViewFragment_ViewBinding implements Unbinder {
  public ImageViewFragment target;

  @UiThread
  public ImageViewFragment_ViewBinding(ImageViewFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", SubsamplingScaleImageView.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gif_image_view, "field 'gifImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.gifImageView = null;
  }
}
