/*
 * Shows the feeds of one topic as a paged list behind a progress indicator. onCreate reads the
 * topic from the arguments and requests page 1. onCreateView inflates and binds the layout and
 * prepares a scroll listener whose onLoadMore requests the page it is given. The first page to
 * arrive creates the adapter and reveals the content; later pages are appended through addPage.
 * The listener is attached in onResume and removed in onPause, so scrolling triggers no requests
 * while the fragment is paused.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.views.adapter.feed.BigItemFeedsAdapter;
import com.zalletia.letsgo.views.fragment.base.ProgressFragment;
import com.zalletia.letsgo.views.listener.EndlessRecyclerOnScrollListener;

import java.util.List;

import logging.Logger;

import app.service.ServiceLocator;

import app.util.RxUtils;

public class TopicFeedListFragment extends ProgressFragment {

  @BindView(R.id.recycler_view) public RecyclerView recyclerView;
  public View rootView;

  public FeedService    feedService;
  public FeedDetail     detail;
  public BigItemFeedsAdapter       adapter;
  public EndlessRecyclerOnScrollListener scrollListener;

  public static TopicFeedListFragment newInstance(FeedDetail feedDetail) {
    TopicFeedListFragment fragment = new TopicFeedListFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("TopicFeedListFragment:group", feedDetail);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * A null adapter marks the first result: that result becomes the adapter's starting data and the
   * progress view gives way to the list. Every later result goes to addPage with its page number.
   */
  private void onFeedsLoaded(int page, List<FeedDetail> feedDetails) throws Exception {
    if (null == adapter) {
      adapter = new BigItemFeedsAdapter(getActivity(), feedDetails);
      recyclerView.setAdapter(adapter);
      setContentShown(true);
    } else {
      adapter.addPage(feedDetails, page);
    }
  }

  private void onLoadError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, getActivity());
  }

  public final void setupRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(linearLayoutManager);
    scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager, 0) {
      @Override
      public void onLoadMore(int loadPage, int totalItemsCount) {
        Logger.i("onLoadMore loadPage %d, TotalItemsCount %d", loadPage, totalItemsCount);
        loadFeeds(loadPage);
      }
    };
  }

  public final void loadFeeds(int page) {
    // bindToLifecycle ties the request to the fragment's lifecycle, so a response after the bound
    // lifecycle event is not delivered to onFeedsLoaded. Errors go to onLoadError.
    feedService.getTopicFeeds(detail.getId(), page)
        .compose(this.<List<FeedDetail>>bindToLifecycle())
        .subscribe(feedDetails -> onFeedsLoaded(page, feedDetails), TopicFeedListFragment.this::onLoadError);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // rootView was inflated in onCreateView, which runs before onActivityCreated, so it is ready
    // to hand to the progress base class here. The content stays hidden until the first page
    // arrives.
    setContentView(rootView);
    setContentShown(false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    detail = getArguments().getParcelable("TopicFeedListFragment:group");
    feedService = ServiceLocator.getFeedService();
    // Requests the first page as soon as the fragment is created. Further pages come only from the
    // scroll listener that onResume attaches.
    loadFeeds(1);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.topic_list, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    setupRecyclerView();
    // Returns the base class's view rather than the inflated layout; onActivityCreated later
    // installs rootView as that view's content.
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinds only after the base class has torn down the view; after this, recyclerView is null.
    unbinder.unbind();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Clears every scroll listener on the list, not only this one. onResume adds the same instance
    // back, so a pause-resume cycle does not stack duplicate listeners.
    recyclerView.clearOnScrollListeners();
  }

  @Override
  public void onResume() {
    super.onResume();
    recyclerView.addOnScrollListener(scrollListener);
  }
}
