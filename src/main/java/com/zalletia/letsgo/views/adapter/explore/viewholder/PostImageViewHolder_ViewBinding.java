/*
 * Looks up the view with id imageView in the item view, assigns it to a PostImageViewHolder, and
 * nulls it again on unbind.
 */
package com.zalletia.letsgo.views.adapter.explore.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostImageViewHolder_ViewBinding implements Unbinder {
  public PostImageViewHolder target;

  @UiThread
  public PostImageViewHolder_ViewBinding(PostImageViewHolder target, View source) {
    this.target = target;

    // Throws if the view is absent or is not an ImageView, naming the field in the error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostImageViewHolder target = this.target;
    // Guards against unbinding twice, since target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
