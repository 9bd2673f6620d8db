/*
 * Adds the two image fields of a Post2ViewHolder to the base post binding and clears them on
 * unbind.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class Post2ViewHolder_ViewBinding extends BasePostViewHolder_ViewBinding {
  public Post2ViewHolder holder;

  @UiThread
  public Post2ViewHolder_ViewBinding(Post2ViewHolder holder, View source) {
    // Base fields are bound first, through the superclass constructor.
    super(holder, source);
    this.holder = holder;

    holder.imageView1 = Utils.findRequiredViewAsType(source, R.id.post_image_view1, "field 'imageView1'", ImageView.class);
    holder.imageView2 = Utils.findRequiredViewAsType(source, R.id.post_image_view2, "field 'imageView2'", ImageView.class);
  }

  @Override
  public void unbind() {
    Post2ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imageView1 = null;
    holder.imageView2 = null;

    // Called last, after this class's own fields are nulled. The guard above throws on a repeated
    // unbind.
    super.unbind();
  }
}
