/*
 * Adds the three image fields of a Post3ViewHolder to the base post binding and clears them on
 * unbind.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class Post3ViewHolder_ViewBinding extends BasePostViewHolder_ViewBinding {
  public Post3ViewHolder holder;

  @UiThread
  public Post3ViewHolder_ViewBinding(Post3ViewHolder holder, View source) {
    // The superclass binds its fields from the same source first.
    super(holder, source);
    this.holder = holder;

    holder.imageView1 = Utils.findRequiredViewAsType(source, R.id.post_image_view1, "field 'imageView1'", ImageView.class);
    holder.imageView2 = Utils.findRequiredViewAsType(source, R.id.post_image_view2, "field 'imageView2'", ImageView.class);
    holder.imageView3 = Utils.findRequiredViewAsType(source, R.id.post_image_view3, "field 'imageView3'", ImageView.class);
  }

  @Override
  public void unbind() {
    Post3ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imageView1 = null;
    holder.imageView2 = null;
    holder.imageView3 = null;

    // Runs after this class's own fields are nulled, so the base part is released last.
    super.unbind();
  }
}
