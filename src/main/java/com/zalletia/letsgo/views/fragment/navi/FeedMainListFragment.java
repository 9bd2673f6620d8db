package com.zalletia.letsgo.views.fragment.navi;

import android.os.Bundle;

import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.views.adapter.feed.MainFeedsAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.FeedTriple;
import app.util.RxUtils;

import java.util.List;

import app.im.UserSession;

import app.feed.FeedCache;

import io.reactivex.Observable;

import app.service.ServiceLocator;

import config.ApiConfig;

import logging.Logger;

/**
 * Provide to access Feed List Fragment
 */
public class FeedMainListFragment extends RecyclerViewListBaseFragment<MainFeedsAdapter> {
    public FeedService feedService;
    public FeedCache feedCache;

    public String feedType = "home";

    public static FeedMainListFragment newInstance() {
        Bundle args = new Bundle();
        args.putBoolean("ProgressFragment:hasMargin", false);
        FeedMainListFragment fragment = new FeedMainListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isDividerEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        feedService = ServiceLocator.getFeedService();
        feedCache = ServiceLocator.getAdService();
    }

    @Override
    public void onPause() {
        if (adapter != null) {
            adapter.releaseBanner();
        }
        super.onPause();
    }

    @Override
    public void loadData(int page) {
        loadByType(page);
    }

    public final void loadByType(int page) {
        if (page == 1) {
            AnalyticsEvents.sendEvent("refresh_feed_list");
        }
        if (feedType.equals(ApiConfig.DEFAULT_FEED_TYPE)) {
            fetchFeeds(page);
        }
    }

    public final void fetchFeeds(int page) {
        String city = ApiConfig.DEFAULT_CITY.getName();
        if (page == 1) {
            CityInfo cityInfo = UserSession.getInstance().getUserCity();
            if (CommonUtils.isPresent(cityInfo) && CommonUtils.isPresent(cityInfo.getName())) {
                city = cityInfo.getName();
            }
        }

        Observable<? extends List> getAllFeedsOb = feedService.getHomeFeeds(page);

        if (page == 1) { // page == 1
            Observable<? extends List> getMainFeedsOb = feedService.getMainFeeds(city);
            // first page: banners, main feeds and all feeds together
            Observable.combineLatest(
                    feedCache.getBanners(10, null),
                    getMainFeedsOb,
                    getAllFeedsOb,
                    FeedTriple::new
            )
                    .compose(bindLifecycle())
                    .doOnTerminate(this::finishRefresh)
                    .subscribe(
                            this::onHomeListLoaded,
                            this::handleHomeError
                    );
        } else {
            getAllFeedsOb.compose(bindLifecycle())
                    .doOnTerminate(this::finishRefresh)
                    .subscribe(
                            r -> showFeeds(page, r),
                            this::handleError
                    );
        }
    }


    private void onHomeListLoaded(FeedTriple result) throws Exception {
        Logger.info("fetchHomeList success");

        adapter = new MainFeedsAdapter((List) result.getFirst(),
                (List) result.getSecond(),
                (List) result.getThird(),
                getActivity());
        getRecyclerView().setAdapter(adapter);
    }

    private void handleHomeError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }

    private void showFeeds(int page, List feedTags) throws Exception {
        adapter.addPage(feedTags, page);
    }

    private void handleError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }

}
