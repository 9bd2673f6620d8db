/*
 * Looks up the three image views of a photo-wall row in the row view and assigns them to the
 * holder's public fields, then clears them again on unbind. The constructor must run first, and
 * unbind may run only once per instance.
 */
package com.zalletia.letsgo.views.adapter.post;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostPhotoWallAdapter$PostPhotoWallItemViewHolder_ViewBinding implements Unbinder {
  public PostPhotoWallAdapter.PostPhotoWallItemViewHolder target;

  @UiThread
  public PostPhotoWallAdapter$PostPhotoWallItemViewHolder_ViewBinding(
      PostPhotoWallAdapter.PostPhotoWallItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a row layout lacks one of these ids or the view there is
    // not an ImageView, so every row layout must contain all three ids.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.post_photo_wall_image_1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.post_photo_wall_image_2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.post_photo_wall_image_3, "field 'imageView3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostPhotoWallAdapter.PostPhotoWallItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
  }
}
