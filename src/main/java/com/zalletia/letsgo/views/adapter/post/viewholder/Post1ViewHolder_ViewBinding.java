/*
 * Binds the single image view of a Post1ViewHolder on top of the fields that
 * BasePostViewHolder_ViewBinding binds, and releases it on unbind.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class Post1ViewHolder_ViewBinding extends BasePostViewHolder_ViewBinding {
  public Post1ViewHolder holder;

  @UiThread
  public Post1ViewHolder_ViewBinding(Post1ViewHolder holder, View source) {
    // The superclass binding runs first, with the same holder and source.
    super(holder, source);
    this.holder = holder;

    holder.imageView = Utils.findRequiredViewAsType(source, R.id.post_image_view1, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    Post1ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imageView = null;

    // This class clears its own field first, then the superclass releases its part. A second
    // unbind throws before reaching this call.
    super.unbind();
  }
}
