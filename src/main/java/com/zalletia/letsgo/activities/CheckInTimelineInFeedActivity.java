/*
 * Shows the posts of one feed, whose id comes from the launch intent, as a paged list. onCreate
 * reads feedId, wires load-more and pull-to-refresh, and requests page 1. loadData asks
 * PostRepository.getPostsInActivity for pages of 20, and onDataLoaded creates the adapter from the
 * first result or appends later pages to it. Setting timelineAdapter back to null on refresh is
 * what makes the next result rebuild the list.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.adapter.CheckInTimelineAdapter;

import app.post.PostRepository;
import app.service.ServiceLocator;
import app.util.PostActions;
import app.util.RxUtils;

import java.util.List;

public class CheckInTimelineInFeedActivity extends BaseABarWithBackActivity {
  @BindView(R.id.super_recycler_view)
  public SuperRecyclerView recyclerView;

  /**
   * Extra key written by launch and read back in onCreate.
   */
  public static final String INTENT_FEED_ID = "CheckInTimelineInFeedActivity:feedId";

  public PostRepository apiService;
  public CheckInTimelineAdapter timelineAdapter;
  public int feedId;

  public static void launch(Activity from, int feedId) {
    Intent intent = new Intent(from, CheckInTimelineInFeedActivity.class);
    intent.putExtra(INTENT_FEED_ID, feedId);
    from.startActivity(intent);
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_checkin_timeline_infeed;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing extra yields 0, which is still sent as the feed id.
    feedId = getIntent().getIntExtra(INTENT_FEED_ID, 0);
    apiService = ServiceLocator.getPostRepository();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setupMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> onLoadMore(numberOfItems, numberBeforeMore, currentItemPos)
        , 1);
    recyclerView.setRefreshListener(this::resetAndReload);
    PostActions.setRefreshColors(recyclerView);
    loadData(1);
  }


  private void onLoadMore(int numberOfItems, int numberBeforeMore, int currentItemPos) {
    // The next page is current plus one; with no adapter or no further pages only the spinner is
    // hidden.
    if (timelineAdapter == null || !timelineAdapter.hasMore()) {
      recyclerView.hideMoreProgress();
    } else {
      loadData(timelineAdapter.getCurrentPage() + 1);
    }
  }

  private void resetAndReload() {
    // Dropping the adapter makes the page-1 result rebuild the list instead of being appended.
    this.timelineAdapter = null;
    recyclerView.setLoadingMore(false);
    loadData(1);
  }

  private void onRequestFinished() throws Exception {
    // The binding's unbind nulls recyclerView, so a request ending later must skip it.
    if (recyclerView != null) {
      recyclerView.hideMoreProgress();
    }
  }

  private void onDataLoaded(int page, List storeResults) throws Exception {
    if (timelineAdapter == null) {
      // This adapter is built with an extra argument 1, unlike the user timeline's two-argument
      // form.
      timelineAdapter = new CheckInTimelineAdapter(this, storeResults, 1);
      recyclerView.setAdapter(timelineAdapter);
    } else {
      timelineAdapter.addPage(storeResults, page);
    }
  }

  private void onLoadError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  public final void loadData(int page) {
    // Requests a page size of 20; doOnTerminate hides the spinner on both success and error.
    apiService
        .getPostsInActivity(feedId, false, page, 20)
        .compose(bindToLifecycle())
        .doOnTerminate(this::onRequestFinished)
        .subscribe(feeds -> onDataLoaded(page, feeds), this::onLoadError);
  }
}
