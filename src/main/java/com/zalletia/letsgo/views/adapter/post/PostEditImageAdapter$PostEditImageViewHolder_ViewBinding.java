/*
 * Looks up the post image, delete icon and whole-tile view of a PostEditImageViewHolder from its
 * item view and stores them in the holder's fields. unbind nulls those fields and can succeed only
 * once for each binding.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostEditImageAdapter$PostEditImageViewHolder_ViewBinding implements Unbinder {
  public PostEditImageAdapter.PostEditImageViewHolder target;

  @UiThread
  public PostEditImageAdapter$PostEditImageViewHolder_ViewBinding(
      PostEditImageAdapter.PostEditImageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or, for the typed lookups, the
    // view has another class. The quoted text names the field in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.post_img, "field 'image'", ImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    target.wholeView = Utils.findRequiredView(source, R.id.whole_view, "field 'wholeView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PostEditImageAdapter.PostEditImageViewHolder target = this.target;
    // target doubles as the "still bound" flag, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.deleteIv = null;
    target.wholeView = null;
  }
}
