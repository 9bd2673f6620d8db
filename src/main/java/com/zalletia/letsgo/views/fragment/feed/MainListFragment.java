/*
 * Shows the main feed list with pull-to-refresh and endless scrolling, and hands loading to a
 * MainFeedViewModel that lives from onCreate to onDestroy. The layout is inflated and bound in
 * onCreateView but only set as ProgressFragment content in onActivityCreated, hidden until a
 * LoadingEvent reports that loading has ended. The lifecycle callbacks come in pairs. The view
 * model link and the EventBus registration are made in onStart and released in onStop. The
 * load-more listener is added in onResume and removed in onPause. The last observed city is kept,
 * so the feed refreshes when the fragment restarts after a city change.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.LocationSelectActivity;
import com.zalletia.letsgo.activities.SearchActivity;
import com.zalletia.letsgo.events.LoadingEvent;
import com.zalletia.letsgo.manager.AccountManager;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.utils.ReportUtil;
import app.util.RxUtils;
import com.zalletia.letsgo.viewmodel.MainFeedViewModel;
import com.zalletia.letsgo.views.custom.MainFeedListView;
import com.zalletia.letsgo.views.fragment.base.ProgressFragment;
import com.zalletia.letsgo.views.listener.EndlessRecyclerOnScrollListener;
import com.yalantis.phoenix.PullToRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainListFragment extends ProgressFragment {

    /**
     * Last city delivered by AccountManager.observeCity; null until the first delivery.
     */
    private CityInfo cityInfo;

    private MainFeedViewModel viewModel;

    private EndlessRecyclerOnScrollListener loadMoreListener;

    @BindView(R.id.pull_to_refresh)
    PullToRefreshView pullToRefresh;

    @BindView(R.id.feed_list)
    MainFeedListView feedListView;

    private View rootView;

    /**
     * 创建不带边距的列表Fragment
     */
    public static MainListFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ProgressFragment:hasMargin", false);
        MainListFragment fragment = new MainListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Created once per fragment instance, so it outlives view recreation until onDestroy
        // destroys it.
        viewModel = new MainFeedViewModel(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.destroy();
        viewModel = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView was inflated in onCreateView, which runs before this callback.
        setContentView(rootView);
        // The content starts hidden and appears once a LoadingEvent reports that loading has
        // ended.
        setContentShown(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(com.zalletia.letsgo.R.layout.main_feed_listview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            // On every path the fragment returns super's view; rootView is only stored and placed
            // as content later.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Without a parent fragment or its view, touch interception and scroll callbacks are left
        // unset.
        ViewGroup viewGroup = (ViewGroup) parentFragment.getView();
        if (viewGroup == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Lets the list pass touches to the parent's container view, and forwards scroll events
        // when the parent implements the callbacks.
        feedListView.recyclerView.setTouchInterceptionViewGroup((ViewGroup) viewGroup.findViewById(com.zalletia.letsgo.R.id.container));
        if (parentFragment instanceof ObservableScrollViewCallbacks) {
            feedListView.recyclerView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentFragment);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only detaches the view; the view model itself lives until onDestroy.
        viewModel.detachView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullToRefresh.setOnRefreshListener(viewModel::refresh);
        // Created here but attached only while resumed; each page request goes to
        // viewModel.loadPage.
        this.loadMoreListener = new EndlessRecyclerOnScrollListener(feedListView.layoutManager, 0) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                logging.Logger.debug("onLoadMore loadPage %d, TotalItemsCount %d", page, totalItemsCount);
                viewModel.loadPage(page);
            }
        };
        // Starts the view model after the refresh and load-more hooks are in place.
        viewModel.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.feedListView.setViewModel(viewModel);
        EventBus.getDefault().register(this);
        // cityInfo still holds the city seen before the last stop, so a differing current city
        // code reloads the feed. On the first start cityInfo is null, so no refresh happens here.
        if (cityInfo != null && AccountManager.getInstance().getCurrentCity() != null &&
            !cityInfo.getCode().equals(AccountManager.getInstance().getCurrentCity().getCode())) {
            viewModel.refresh();
        }
        // Updates cityInfo for as long as bindToLifecycle keeps the subscription alive; errors go
        // to showError.
        AccountManager.getInstance().observeCity().a(bindToLifecycle()).a(this::setCityInfo, this::showError);
    }

    void setCityInfo(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    void showError(Throwable e) {
        RxUtils.handleError(e, getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Empties the list and detaches the view model while stopped; onStart attaches it again.
        this.feedListView.clear();
        this.feedListView.setViewModel(null);
        // Pairs with the register in onStart; LoadingEvents posted while stopped are not delivered
        // here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on each resume and removed on pause, so the same listener is not added twice.
        feedListView.recyclerView.addOnScrollListener(loadMoreListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        feedListView.recyclerView.removeOnScrollListener(loadMoreListener);
    }

    @Subscribe
    public void onEvent(LoadingEvent event) {
        // Only the end of loading is handled: it reveals the content and stops the refresh
        // spinner, while start events are ignored.
        if (!event.loading) {
            setContentShown(true);
            pullToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears existing items so the menu shows only this fragment's feed entries.
        menu.clear();
        inflater.inflate(com.zalletia.letsgo.R.menu.menu_feed, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case com.zalletia.letsgo.R.id.feed_search:
                logging.Logger.info("Launch Search");
                SearchActivity.launch(getActivity());
                ReportUtil.reportEvent("feed_search_click");
                break;
            case com.zalletia.letsgo.R.id.select_city:
                LocationSelectActivity.launch(getActivity());
                break;
            default:
                logging.Logger.error("Unsupported type %d", item.getItemId());
        }
        // Returns true for every item, including unsupported ones, which are only logged.
        return true;
    }
}
