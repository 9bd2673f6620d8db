/*
 * Shows a paged list of MainFeed items with banners in a RecyclerView, with a placeholder layout
 * when nothing is listed. Inflation binds the child views and sets a linear layout without
 * dividers. It also adds a scroll listener that pauses Glide loads while the list moves.
 * setViewModel subscribes setFeedList to the view model's data. By page number, setFeedList
 * builds, appends to or replaces a MainFeedsAdapter, then posts LoadingEvent(false).
 */
package com.zalletia.letsgo.views.custom;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.events.LoadingEvent;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.zalletia.letsgo.viewmodels.MainFeedListData;
import com.zalletia.letsgo.viewmodels.MainFeedListViewModel;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.feed.MainFeed;
import com.zalletia.letsgo.views.adapter.feed.MainFeedsAdapter;
import com.zalletia.letsgo.views.helper.RxHelper;

import java.util.List;

import logging.Logger;

/**
 * 和 {@link FeedListView} 的实现高度相同
 *
 * 去除了: compactMode, useLeftRightItem, categoryInfos 的内容
 */
@Deprecated
public class MainFeedListView extends FrameLayout {
    @BindView(R.id.recycler_view)
    public ObservableRecyclerView recyclerView;
    @BindView(R.id.nothing_placeholder)
    LinearLayout nothingPlaceHolder;

    public final LinearLayoutManager layoutManager;
    private final Activity activity;
    private MainFeedsAdapter adapter;

    private RxHelper rxHelper;

    private RecyclerView.OnScrollListener scrollListener;

    public MainFeedListView(Context context) {
        this(context, null);
    }
    public MainFeedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A context that is not an Activity throws ClassCastException at this cast.
        rxHelper = new RxHelper("MainFeedListView", (Activity) context);
        activity = (Activity) context;
        layoutManager = new LinearLayoutManager(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding comes first because setupRecyclerView and the listener registration use
        // recyclerView.
        ButterKnife.bind(this);
        setupRecyclerView();
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide.with throws IllegalArgumentException for a destroyed activity; that is
                // logged and the scroll callback returns normally.
                try {
                    // 1: dragging, 2: settling
                    if (newState == 1 || newState == 2) {
                        Glide.with(getContext()).pauseRequests();
                    } else {
                        Glide.with(getContext()).resumeRequests();
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                } catch (IllegalArgumentException ex) {
                    Logger.error(ex, "recyclerView pause resume error");
                }

            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps scrollListener registered once, whether onDetachedFromWindow
        // cleared it or it is still attached.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears all scroll listeners, including any added elsewhere; only scrollListener is
        // re-added on attach.
        recyclerView.clearOnScrollListeners();
        super.onDetachedFromWindow();
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        // View type 100000 gets a pool size of zero, so its holders are discarded rather than kept
        // for reuse.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(100000, 0);
    }

    public void setViewModel(MainFeedListViewModel mainFeedListViewModel) {
        // Cleared before any new subscription; with null, nothing new is subscribed.
        rxHelper.clear();
        if (mainFeedListViewModel != null) {
            rxHelper.subscribe(mainFeedListViewModel.getData(), this::setFeedList);
        }
    }

    private void setFeedList(MainFeedListData data) {
        List<MainFeed> feeds = data.feeds;
        // pageInfo must be non-null; it is read before the empty check.
        int currentPage = data.pageInfo.currentPage;
        List<Banner> banners = data.banners;
        if (CommonUtils.isNotEmptyList(feeds)) {
            nothingPlaceHolder.setVisibility(GONE);
            // Reread from the RecyclerView each time, so the field needs no assignment after a
            // page-1 swap.
            adapter = (MainFeedsAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                adapter = new MainFeedsAdapter(feeds, banners, activity);
                recyclerView.setAdapter(adapter);
            } else {
                // Example: a refresh that delivers page 1 while rows exist builds a new adapter,
                // while page 2 or later appends to the current one.
                if (currentPage > 1) {
                    adapter.appendFeeds(feeds);
                } else {
                    MainFeedsAdapter newAdapter = new MainFeedsAdapter(feeds, banners, activity);
                    // false means the current item views are not removed and recycled before the
                    // new adapter takes over.
                    recyclerView.swapAdapter(newAdapter, false);
                }
            }
        } else {
            // The placeholder shows only when nothing is listed; empty data after existing rows
            // just logs the end of the feed.
            if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                nothingPlaceHolder.setVisibility(VISIBLE);
            } else {
                nothingPlaceHolder.setVisibility(GONE);
                Logger.info("The update to End of Feeds");
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoadingEvent(false));
    }
}
