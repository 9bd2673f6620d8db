/*
 * Looks up the required video player view in source and assigns it to
 * VideoPlayerActivity.videoPlayerStandard. unbind clears that field and the stored activity, and
 * it throws if called a second time.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zalletia.letsgo.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  public VideoPlayerActivity activity;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity activity, View source) {
    this.activity = activity;

    // Throws if the layout has no R.id.videoPlayer view or that view is not a
    // JZVideoPlayerStandard; onCreate uses this field right after binding.
    activity.videoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayerStandard'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity activity = this.activity;
    // The first unbind clears this.activity, so a repeated call stops here with an exception.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.videoPlayerStandard = null;
  }
}
