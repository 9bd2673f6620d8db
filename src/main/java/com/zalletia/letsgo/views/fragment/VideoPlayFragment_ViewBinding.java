/*
 * Connects VideoPlayFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the fragment, then attaches debounced click
 * listeners that call handleVideoClick and handleClickPostInfo. The fragment keeps this object as
 * its unbinder from onCreateView. unbind must be called once, in onDestroyView, to null those
 * fields and detach both listeners.
 */
package com.zalletia.letsgo.views.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.custom.TextureVideoView;

public class VideoPlayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; unbind sets this to null, which also marks the binding as cleared.
   */
  public VideoPlayFragment target;

  /**
   * Kept so unbind can remove the video's click listener after the fragment's field has been
   * nulled.
   */
  public View videoClickListenerView;

  /**
   * The post_info view has no field on the fragment, so it is held here only for its listener.
   */
  public View postInfoView;

  @UiThread
  public VideoPlayFragment_ViewBinding(VideoPlayFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail, and the description names the field and method it was
    // for.
    view = Utils.findRequiredView(source, R.id.video_player_standard, "field 'videoPlayerStandard' and method 'handleVideoClick'");
    target.videoPlayerStandard = Utils.castView(view, R.id.video_player_standard, "field 'videoPlayerStandard'", TextureVideoView.class);
    videoClickListenerView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap does not play and pause in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleVideoClick();
      }
    });
    // These lookups find and cast in one step; the area views stay plain View because only their
    // clicks matter.
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.like_iv, "field 'likeIv'", ImageView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count_tv, "field 'likeCountTv'", TextView.class);
    target.likeAreaLl = Utils.findRequiredView(source, R.id.like_area_ll, "field 'likeAreaLl'");
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collectIv'", ImageView.class);
    target.collectCountTv = Utils.findRequiredViewAsType(source, R.id.collect_count_tv, "field 'collectCountTv'", TextView.class);
    target.collectAreaLl = Utils.findRequiredView(source, R.id.collect_area_ll, "field 'collectAreaLl'");
    target.commentIv = Utils.findRequiredViewAsType(source, R.id.comment_iv, "field 'commentIv'", ImageView.class);
    target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.comment_count_tv, "field 'commentCountTv'", TextView.class);
    target.commentAreaLl = Utils.findRequiredView(source, R.id.comment_area_ll, "field 'commentAreaLl'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.subjectRecyclerView = Utils.findRequiredViewAsType(source, R.id.subject_recycler_view, "field 'subjectRecyclerView'", RecyclerView.class);
    target.feedTv = Utils.findRequiredViewAsType(source, R.id.feed_tv, "field 'feedTv'", TextView.class);
    target.feedIv = Utils.findRequiredViewAsType(source, R.id.feed_iv, "field 'feedIv'", ImageView.class);
    target.feedLl = Utils.findRequiredViewAsType(source, R.id.feed_ll, "field 'feedLl'", LinearLayout.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'followTv'", TextView.class);
    target.actionsLl = Utils.findRequiredViewAsType(source, R.id.actions_ll, "field 'actionsLl'", LinearLayout.class);
    target.videoSb = Utils.findRequiredViewAsType(source, R.id.video_sb, "field 'videoSb'", SeekBar.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", ImageView.class);
    target.playFl = Utils.findRequiredView(source, R.id.play_fl, "field 'playFl'");
    view = Utils.findRequiredView(source, R.id.post_info, "method 'handleClickPostInfo'");
    postInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClickPostInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the cleared state holds even while nulling runs.
    this.target = null;

    target.videoPlayerStandard = null;
    target.likeIv = null;
    target.likeCountTv = null;
    target.likeAreaLl = null;
    target.collectIv = null;
    target.collectCountTv = null;
    target.collectAreaLl = null;
    target.commentIv = null;
    target.commentCountTv = null;
    target.commentAreaLl = null;
    target.avatar = null;
    target.badge = null;
    target.userNameTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.subjectRecyclerView = null;
    target.feedTv = null;
    target.feedIv = null;
    target.feedLl = null;
    target.followTv = null;
    target.actionsLl = null;
    target.videoSb = null;
    target.playIv = null;
    target.playFl = null;

    // Detaching the listeners stops the views from calling back into the fragment after unbinding.
    videoClickListenerView.setOnClickListener(null);
    videoClickListenerView = null;

    postInfoView.setOnClickListener(null);
    postInfoView = null;
  }
}
