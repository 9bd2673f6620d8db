/*
 * Connects and disconnects the image view of a FrameViewHolder. The constructor looks up the view
 * with id image_view in the source view and stores it in the holder. unbind drops both the holder
 * reference and that field, and may run only once.
 */
package com.zalletia.letsgo.video.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class FrameViewHolder_ViewBinding implements Unbinder {
  public FrameViewHolder target;

  @UiThread
  public FrameViewHolder_ViewBinding(FrameViewHolder target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or is not an
    // ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call fails here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
