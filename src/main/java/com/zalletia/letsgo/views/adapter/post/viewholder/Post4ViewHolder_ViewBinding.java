/*
 * Adds the four image fields of a Post4ViewHolder to the base post binding and clears them on
 * unbind. bindSpecific needs all four to be set.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class Post4ViewHolder_ViewBinding extends BasePostViewHolder_ViewBinding {
  public Post4ViewHolder holder;

  @UiThread
  public Post4ViewHolder_ViewBinding(Post4ViewHolder holder, View source) {
    // Base fields are bound first, from the same holder and source.
    super(holder, source);
    this.holder = holder;

    // Every one of the four ids must be present in the layout, even for posts that end up logging
    // an error.
    holder.imageView1 = Utils.findRequiredViewAsType(source, R.id.post_image_view1, "field 'imageView1'", ImageView.class);
    holder.imageView2 = Utils.findRequiredViewAsType(source, R.id.post_image_view2, "field 'imageView2'", ImageView.class);
    holder.imageView3 = Utils.findRequiredViewAsType(source, R.id.post_image_view3, "field 'imageView3'", ImageView.class);
    holder.imageView4 = Utils.findRequiredViewAsType(source, R.id.post_image_view4, "field 'imageView4'", ImageView.class);
  }

  @Override
  public void unbind() {
    Post4ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imageView1 = null;
    holder.imageView2 = null;
    holder.imageView3 = null;
    holder.imageView4 = null;

    // Runs after this class's four fields are nulled, and releases the base part.
    super.unbind();
  }
}
