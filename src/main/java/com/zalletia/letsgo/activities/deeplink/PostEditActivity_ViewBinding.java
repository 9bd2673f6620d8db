/*
 * Binds PostEditActivity's view fields to views found under the given root and attaches debounced
 * click listeners that call its navigation and video-cover methods, reversing both in unbind. Four
 * views carry listeners: poi_item, feed_item, video_player and subject_item. Each of these is also
 * stored in a field here, so unbind can detach its listener. The constructor runs the parent
 * binding first and throws at the first required id that is absent or of the wrong class. unbind
 * may run once: it nulls the activity's fields, removes the four listeners, and then calls the
 * parent's unbind.
 */
package com.zalletia.letsgo.activities.deeplink;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;
import com.zalletia.letsgo.views.custom.TextureVideoView;

public class PostEditActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public PostEditActivity target;

  public View poiItemView;

  public View feedItemView;

  public View videoPlayerView;

  public View subjectItemView;

  @UiThread
  public PostEditActivity_ViewBinding(final PostEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.post_nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.selectPics = Utils.findRequiredViewAsType(source, R.id.select_pics, "field 'selectPics'", RecyclerView.class);
    target.postEdittext = Utils.findRequiredViewAsType(source, R.id.post_edittext, "field 'postEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.poi_item, "field 'poiItem' and method 'gotoSearchPoiListViewActivity'");
    // poiItem is given the raw View with no class check, unlike feedItem, so the activity field
    // accepts any view type.
    target.poiItem = view;
    poiItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearchPoiListViewActivity();
      }
    });
    target.subjectRecyclerView = Utils.findRequiredViewAsType(source, R.id.subject_item_recycler_view, "field 'subjectRecyclerView'", RecyclerView.class);
    target.subjectTv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subjectTv'", TextView.class);
    target.candidatePois = Utils.findRequiredViewAsType(source, R.id.candidate_pois, "field 'candidatePois'", RecyclerView.class);
    target.scoreDesc = Utils.findRequiredViewAsType(source, R.id.score_desc, "field 'scoreDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_item, "field 'feedItem' and method 'gotoFeedSearchActivity'");
    // castView checks the view already found against RelativeLayout and throws if it is another
    // class; the single lookup serves both the field and the click listener.
    target.feedItem = Utils.castView(view, R.id.feed_item, "field 'feedItem'", RelativeLayout.class);
    feedItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFeedSearchActivity();
      }
    });
    target.postTitleEditor = Utils.findRequiredViewAsType(source, R.id.post_title_edittext, "field 'postTitleEditor'", EditText.class);
    // videoHeaderRl is stored as a plain View without a class check.
    target.videoHeaderRl = Utils.findRequiredView(source, R.id.video_header_rl, "field 'videoHeaderRl'");
    view = Utils.findRequiredView(source, R.id.video_player, "field 'videoPlayer' and method 'selectVideoCover'");
    // video_player must be a TextureVideoView; tapping it calls selectVideoCover.
    target.videoPlayer = Utils.castView(view, R.id.video_player, "field 'videoPlayer'", TextureVideoView.class);
    videoPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVideoCover();
      }
    });
    target.selectedDescTv = Utils.findRequiredViewAsType(source, R.id.selected_desc_tv, "field 'selectedDescTv'", TextView.class);
    target.recommendSubjectsRv = Utils.findRequiredViewAsType(source, R.id.recommend_subjects, "field 'recommendSubjectsRv'", RecyclerView.class);
    // subject_item is bound only for its click; the activity has no field for it, so unbind clears
    // just the listener.
    view = Utils.findRequiredView(source, R.id.subject_item, "method 'gotoSearchSubjectActivity'");
    subjectItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSearchSubjectActivity();
      }
    });
  }

  @Override
  public void unbind() {
    PostEditActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.selectPics = null;
    target.postEdittext = null;
    target.poiItem = null;
    target.subjectRecyclerView = null;
    target.subjectTv = null;
    target.candidatePois = null;
    target.scoreDesc = null;
    target.feedItem = null;
    target.postTitleEditor = null;
    target.videoHeaderRl = null;
    target.videoPlayer = null;
    target.selectedDescTv = null;
    target.recommendSubjectsRv = null;

    // The listeners hold the activity through the captured target, so they are detached before the
    // references are dropped.
    poiItemView.setOnClickListener(null);
    poiItemView = null;
    feedItemView.setOnClickListener(null);
    feedItemView = null;
    videoPlayerView.setOnClickListener(null);
    videoPlayerView = null;
    subjectItemView.setOnClickListener(null);
    subjectItemView = null;

    // Parent bindings are released last.
    super.unbind();
  }
}
