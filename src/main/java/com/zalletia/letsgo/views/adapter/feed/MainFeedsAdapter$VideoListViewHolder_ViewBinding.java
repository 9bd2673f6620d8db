/*
 * Attaches the three duration labels and three cover images of
 * MainFeedsAdapter.VideoListViewHolder and clears them on unbind. bindVideos pairs them by number,
 * video1 with slot 0 through video3 with slot 2. The ids here therefore decide which fetched video
 * lands in which cell.
 */
package com.zalletia.letsgo.views.adapter.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class MainFeedsAdapter$VideoListViewHolder_ViewBinding implements Unbinder {
  public MainFeedsAdapter.VideoListViewHolder target;

  @UiThread
  public MainFeedsAdapter$VideoListViewHolder_ViewBinding(MainFeedsAdapter.VideoListViewHolder target,
      View source) {
    this.target = target;

    // Each duration label gets the formatted length of the video in the same slot.
    target.video1DurationTv = Utils.findRequiredViewAsType(source, R.id.video1_duration_tv, "field 'video1DurationTv'", TextView.class);
    target.video2DurationTv = Utils.findRequiredViewAsType(source, R.id.video2_duration_tv, "field 'video2DurationTv'", TextView.class);
    target.video3DurationTv = Utils.findRequiredViewAsType(source, R.id.video3_duration_tv, "field 'video3DurationTv'", TextView.class);
    // Each cover image also takes the click that opens that slot's video detail, and the first one
    // may show an animated GIF.
    target.video1CoverIv = Utils.findRequiredViewAsType(source, R.id.video1_cover_iv, "field 'video1CoverIv'", ImageView.class);
    target.video2CoverIv = Utils.findRequiredViewAsType(source, R.id.video2_cover_iv, "field 'video2CoverIv'", ImageView.class);
    target.video3CoverIv = Utils.findRequiredViewAsType(source, R.id.video3_cover_iv, "field 'video3CoverIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFeedsAdapter.VideoListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, another unbind throws.
    this.target = null;

    target.video1DurationTv = null;
    target.video2DurationTv = null;
    target.video3DurationTv = null;
    target.video1CoverIv = null;
    target.video2CoverIv = null;
    target.video3CoverIv = null;
  }
}
