/*
 * Looks up the six image views of a Post6ViewHolder item on the UI thread after the base binding
 * has run, and sets them back to null in unbind, in the reverse order of the setup calls.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class Post6ViewHolder_ViewBinding extends BasePostViewHolder_ViewBinding {
  /**
   * The holder these fields belong to; unbind sets it to null to mark the bindings as cleared.
   */
  public Post6ViewHolder target;

  @UiThread
  public Post6ViewHolder_ViewBinding(Post6ViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, so every
    // image_view1 to image_view6 must exist in the item layout.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_view1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image_view2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.image_view3, "field 'imageView3'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.image_view4, "field 'imageView4'", ImageView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.image_view5, "field 'imageView5'", ImageView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.image_view6, "field 'imageView6'", ImageView.class);
  }

  @Override
  public void unbind() {
    Post6ViewHolder target = this.target;
    // A repeated unbind call fails here instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
    target.imageView6 = null;

    // The superclass clears the shared fields only after this class has cleared its own.
    super.unbind();
  }
}
