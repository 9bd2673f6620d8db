/*
 * Binds the seven image view fields of Post7ViewHolder on the UI thread, after the base binding
 * has set the shared fields, and clears them in unbind before the base binding clears its own.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class Post7ViewHolder_ViewBinding extends BasePostViewHolder_ViewBinding {
  /**
   * Reference used by unbind; null after the first unbind, which is how a repeated call is
   * detected.
   */
  public Post7ViewHolder target;

  @UiThread
  public Post7ViewHolder_ViewBinding(Post7ViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout lacks this id or if the view is not an ImageView, so a layout with
    // fewer than seven image views fails as soon as the holder is bound.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_view1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image_view2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.image_view3, "field 'imageView3'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.image_view4, "field 'imageView4'", ImageView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.image_view5, "field 'imageView5'", ImageView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.image_view6, "field 'imageView6'", ImageView.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.image_view7, "field 'imageView7'", ImageView.class);
  }

  @Override
  public void unbind() {
    Post7ViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
    target.imageView6 = null;
    target.imageView7 = null;

    // The parent binding is released last, so the shared fields stay set until this class's own
    // fields are cleared.
    super.unbind();
  }
}
