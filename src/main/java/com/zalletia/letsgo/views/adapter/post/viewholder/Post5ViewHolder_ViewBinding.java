/*
 * Fills the five image view fields of Post5ViewHolder on the UI thread after the base binding has
 * set the shared post fields, and clears them again in unbind.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class Post5ViewHolder_ViewBinding extends BasePostViewHolder_ViewBinding {
  /**
   * Kept so unbind can reach the holder; it becomes null once unbind has run.
   */
  public Post5ViewHolder target;

  @UiThread
  public Post5ViewHolder_ViewBinding(Post5ViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the layout has no view with that id or if that view is not an
    // ImageView, so a layout that does not match fails when the holder is created.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_view1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image_view2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.image_view3, "field 'imageView3'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.image_view4, "field 'imageView4'", ImageView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.image_view5, "field 'imageView5'", ImageView.class);
  }

  @Override
  public void unbind() {
    Post5ViewHolder target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;

    // The base binding's fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
