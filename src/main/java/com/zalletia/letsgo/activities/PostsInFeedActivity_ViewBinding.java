/*
 * Connects the feed screen's views and click handlers to its activity when constructed, and undoes
 * that in unbind. The constructor looks up each required view in source, stores it in the matching
 * activity field, and for clickable views keeps its own reference. Debouncing listeners forward
 * clicks to the activity's tab, filter and write methods. unbind clears the activity fields,
 * removes the listeners through the kept references, and then lets the base binding clean up.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class PostsInFeedActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public PostsInFeedActivity activity;

  /**
   * These references are kept apart from the activity's fields so unbind can still remove
   * listeners after those fields are nulled. writePostView has no matching activity field.
   */
  public View recommendView;
  public View latestView;
  public View viewVideoView;
  public View viewPhotoView;
  public View writePostView;

  @UiThread
  public PostsInFeedActivity_ViewBinding(final PostsInFeedActivity activity, View source) {
    // The base binding binds its own views before this class binds the screen-specific ones.
    super(activity, source);

    this.activity = activity;

    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", SuperRecyclerView.class);
    View view;
    // One lookup serves both as the field and as the click target. The description string names
    // both so a missing id produces a clear error.
    view = Utils.findRequiredView(source, R.id.recommend_tv, "field 'recommendTv' and method 'selectRecommendPosts'");
    activity.recommendTv = Utils.castView(view, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    recommendView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.selectRecommendPosts();
      }
    });
    view = Utils.findRequiredView(source, R.id.latest_tv, "field 'latestTv' and method 'selectLatestPosts'");
    activity.latestTv = Utils.castView(view, R.id.latest_tv, "field 'latestTv'", TextView.class);
    latestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.selectLatestPosts();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_video_tv, "field 'viewVideoTv' and method 'viewVideo'");
    activity.viewVideoTv = Utils.castView(view, R.id.view_video_tv, "field 'viewVideoTv'", TextView.class);
    viewVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.viewVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_photo_tv, "field 'viewPhotoTv' and method 'viewPhoto'");
    activity.viewPhotoTv = Utils.castView(view, R.id.view_photo_tv, "field 'viewPhotoTv'", TextView.class);
    viewPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.viewPhoto();
      }
    });
    activity.feedLl = Utils.findRequiredView(source, R.id.feed_ll, "field 'feedLl'");
    activity.feedCoverIv = Utils.findRequiredViewAsType(source, R.id.feed_cover_iv, "field 'feedCoverIv'", ImageView.class);
    activity.feedTitleIv = Utils.findRequiredViewAsType(source, R.id.feed_title_iv, "field 'feedTitleIv'", TextView.class);
    activity.feedAddressTimeIv = Utils.findRequiredViewAsType(source, R.id.feed_address_time_iv, "field 'feedAddressTimeIv'", TextView.class);
    // The write button is bound only for its click and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.write_post_btn, "method 'writePost'");
    writePostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.writePost();
      }
    });
  }

  /**
   * The first call nulls activity, so a second call throws instead of clearing twice.
   */
  @Override public void unbind() {
    PostsInFeedActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.recyclerView = null;
    target.recommendTv = null;
    target.latestTv = null;
    target.viewVideoTv = null;
    target.viewPhotoTv = null;
    target.feedLl = null;
    target.feedCoverIv = null;
    target.feedTitleIv = null;
    target.feedAddressTimeIv = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    recommendView.setOnClickListener(null);
    recommendView = null;
    latestView.setOnClickListener(null);
    latestView = null;
    viewVideoView.setOnClickListener(null);
    viewVideoView = null;
    viewPhotoView.setOnClickListener(null);
    viewPhotoView = null;
    writePostView.setOnClickListener(null);
    writePostView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
