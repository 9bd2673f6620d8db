/*
 * Attaches the two sort tabs and the two filter views to PostTabHeaderViewHolder, then clears them
 * on unbind. All four ids must exist in the header layout.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class PostTabHeaderViewHolder_ViewBinding implements Unbinder {
  public PostTabHeaderViewHolder target;

  @UiThread
  public PostTabHeaderViewHolder_ViewBinding(PostTabHeaderViewHolder target, View source) {
    this.target = target;

    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.latestTv = Utils.findRequiredViewAsType(source, R.id.latest_tv, "field 'latestTv'", TextView.class);
    target.viewVideoTv = Utils.findRequiredViewAsType(source, R.id.view_video_tv, "field 'viewVideoTv'", TextView.class);
    // Still required even though the holder hides this view in its constructor.
    target.viewPhotoTv = Utils.findRequiredViewAsType(source, R.id.view_pic_tv, "field 'viewPhotoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostTabHeaderViewHolder target = this.target;
    // Nulling target up front turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendTv = null;
    target.latestTv = null;
    target.viewVideoTv = null;
    target.viewPhotoTv = null;
  }
}
