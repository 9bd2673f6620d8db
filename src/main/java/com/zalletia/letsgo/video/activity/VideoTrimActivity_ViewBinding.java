/*
 * Looks up four views in the given root by id and stores them in VideoTrimActivity's fields.
 * unbind nulls them again. The constructor has to run before unbind, and unbind succeeds only
 * once.
 */
package com.zalletia.letsgo.video.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.custom.TextureVideoView;

public class VideoTrimActivity_ViewBinding implements Unbinder {
  public VideoTrimActivity target;

  @UiThread
  public VideoTrimActivity_ViewBinding(VideoTrimActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if an id is missing or the view has another
    // type. The quoted name is only used in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.video_thumbs, "field 'recyclerView'", RecyclerView.class);
    target.seekBarLayout = Utils.findRequiredViewAsType(source, R.id.seek_bar_layout, "field 'seekBarLayout'", LinearLayout.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.player, "field 'mPreview'", TextureVideoView.class);
    target.clipVideoDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_clip_video_duration, "field 'clipVideoDurationTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTrimActivity target = this.target;
    // A repeated unbind throws. The binding releases the activity before clearing its view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.seekBarLayout = null;
    target.mPreview = null;
    target.clipVideoDurationTv = null;
  }
}
