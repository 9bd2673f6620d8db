/*
 * Extends the base post binding. The constructor lets the superclass bind the shared fields and
 * then binds the image and play icon, and unbind clears these two before delegating. The holder is
 * kept in videoTarget, separate from the superclass's own reference.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostVideoViewHolder_ViewBinding extends BasePostViewHolder_ViewBinding {
  public PostVideoViewHolder videoTarget;

  @UiThread
  public PostVideoViewHolder_ViewBinding(PostVideoViewHolder videoTarget, View source) {
    // Runs first, so the base fields are set before the video-specific lookups.
    super(videoTarget, source);

    this.videoTarget = videoTarget;

    videoTarget.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    videoTarget.playIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'playIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostVideoViewHolder videoTarget = this.videoTarget;
    // A second unbind throws here, before super.unbind is reached.
    if (videoTarget == null) throw new IllegalStateException("Bindings already cleared.");
    this.videoTarget = null;

    videoTarget.imageView = null;
    videoTarget.playIcon = null;

    // Base fields are released only after the subclass fields, which reverses the order of
    // binding.
    super.unbind();
  }
}
