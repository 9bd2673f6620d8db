/*
 * Binds the holder views of a post image cell: the delete icon and the image as ImageViews, and
 * the whole cell as a plain View. unbind() nulls these fields again and throws if it is called a
 * second time.
 */
package com.zalletia.letsgo.views.adapter.post;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostImageAdapter$PostEditImageViewHolder_ViewBinding implements Unbinder {
  private PostImageAdapter.PostEditImageViewHolder target;

  @UiThread
  public PostImageAdapter$PostEditImageViewHolder_ViewBinding(
      PostImageAdapter.PostEditImageViewHolder target, View source) {
    this.target = target;

    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.post_image_delete, "field 'imageDelete'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'image'", ImageView.class);
    target.wholeView = Utils.findRequiredView(source, R.id.post_image_rl, "field 'wholeView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PostImageAdapter.PostEditImageViewHolder target = this.target;
    // A null target means unbind() already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDelete = null;
    target.image = null;
    target.wholeView = null;
  }
}
