/*
 * Shows the signed-in user's posts as a paged timeline in a SuperRecyclerView. onCreate registers
 * for EventBus, wires load-more and pull-to-refresh, and requests page 1. loadData fetches one
 * page through UserService.getUserPosts, and onDataLoaded either builds the adapter from the first
 * result or appends later pages. The adapter field doubles as state: null means nothing is shown
 * yet, so a refresh clears it to make the next result rebuild the list. DeletePostEvent and
 * PostOperationEvent edit posts already in the adapter.
 */
package com.zalletia.letsgo.activities;

import app.cache.UserService;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.CheckInTimelineAdapter;

import com.zalletia.letsgo.events.DeletePostEvent;
import app.bean.PostOperationEvent;
import app.im.UserSession;
import logging.Logger;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.PostActions;
import app.util.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class CheckInTimelineActivity extends BaseABarWithBackActivity {
  @BindView(R.id.super_recycler_view)
  public SuperRecyclerView recyclerView;
  /**
   * Set in onCreate before the first loadData call, which dereferences it.
   */
  public UserService apiService;
  /**
   * Null until the first page arrives, and again right after a pull-to-refresh.
   */
  public CheckInTimelineAdapter timelineAdapter;

  public static void launch(Activity from) {
    Intent intent = new Intent(from, CheckInTimelineActivity.class);
    from.startActivity(intent);
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_checkin_timeline;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Matched by EventBus.getDefault().unregister(this) in onDestroy; keep the two calls in step.
    EventBus.getDefault().register(this);
    apiService = ServiceLocator.getCacheStore();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Scrolling near the end calls onLoadMore, which decides whether another page is fetched.
    recyclerView.setupMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> onLoadMore(numberOfItems, numberBeforeMore, currentItemPos)
        , 1);
    recyclerView.setRefreshListener(this::resetAndReload);
    // Tapping the empty view's checkin_tag opens the spot list, the same target as
    // check_in_list_button.
    recyclerView.getEmptyView().findViewById(R.id.checkin_tag).setOnClickListener(this::onEmptyViewClick);
    PostActions.setRefreshColors(recyclerView);
    loadData(1);
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe
  public void onEvent(DeletePostEvent event) {
    int id = event.postId;
    // Ids of zero or below are ignored, and events that arrive before any page has loaded are
    // dropped because there is no adapter yet.
    if (id > 0 && timelineAdapter != null) {
      timelineAdapter.removeById(id);
    }
  }

  @Subscribe
  public void onEvent(PostOperationEvent event) {
    // Only operation 1 is handled, by swapping in the event's post; any other value is logged and
    // ignored.
    if (event.operation != 1) {
      Logger.log("Unsupported type onEvent PostOperationEvent");
      return;
    }
    if (timelineAdapter != null) timelineAdapter.replacePost(event.xmPost);
  }

  private void onEmptyViewClick(View view) {
    CheckInSpotListActivity.launch(this);
  }

  @OnClick(R.id.check_in_list_button)
  public void gotoCheckInList() {
    CheckInSpotListActivity.launch(this);
  }

  private void onLoadMore(int numberOfItems, int numberBeforeMore, int currentItemPos) {
    // With no adapter or no further pages the spinner is hidden instead of requesting; otherwise
    // the next page is current plus one, e.g. 2 gives 3.
    if (timelineAdapter == null || !timelineAdapter.hasMore()) {
      recyclerView.hideMoreProgress();
    } else {
      loadData(timelineAdapter.getCurrentPage() + 1);
    }
  }

  private void resetAndReload() {
    // Clearing the adapter first makes onDataLoaded build a fresh one from page 1 rather than
    // append it to the old list.
    this.timelineAdapter = null;
    recyclerView.setLoadingMore(false);
    loadData(1);
  }

  private void onRequestFinished() throws Exception {
    // The view binding's unbind sets recyclerView to null, so a request ending after that must not
    // touch it.
    if (recyclerView != null) {
      recyclerView.hideMoreProgress();
    }
  }

  private void onDataLoaded(int page, List storeResults) throws Exception {
    // The first result creates and attaches the adapter; later results are added under their page
    // number.
    if (timelineAdapter == null) {
      timelineAdapter = new CheckInTimelineAdapter(this, storeResults);
      recyclerView.setAdapter(timelineAdapter);
    } else {
      timelineAdapter.addPage(storeResults, page);
    }
  }

  private void onLoadError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  public final void loadData(int page) {
    UserSession session = UserSession.getInstance();
    // Without an auth token or user info no request is made, so onRequestFinished and onDataLoaded
    // do not run.
    if (!session.hasAuthToken()) return;
    UserInfo userInfo = session.getUserInfo();
    if (CommonUtils.isEmpty(userInfo)) return;
    // doOnTerminate fires on both success and error, so the load-more spinner is hidden either
    // way; page is captured so onDataLoaded knows where to add the results.
    apiService.getUserPosts(userInfo.getId(), 6, page)
        .compose(bindToLifecycle())
        .doOnTerminate(this::onRequestFinished)
        .subscribe(storeResults -> onDataLoaded(page, storeResults), this::onLoadError);
  }
}
