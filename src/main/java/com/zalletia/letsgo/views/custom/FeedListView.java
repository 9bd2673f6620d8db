/*
 * Shows a paged list of FeedDetail items in a RecyclerView, with a placeholder layout when nothing
 * is listed. After inflation, the child views are bound and the list gets a linear layout with
 * one-pixel gray dividers. A scroll listener pauses Glide image loads while the list moves.
 * setViewModel subscribes setFeedList to the view model's data. Each update builds a FeedsAdapter,
 * appends a later page to it, or swaps in a new one for page 1, and then posts LoadingEvent(false)
 * on the default EventBus.
 */
package com.zalletia.letsgo.views.custom;

import android.app.Activity;
import android.content.Context;
import androidx.core.content.ContextCompat;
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
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.config.CategoryInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.views.adapter.feed.FeedsAdapter;
import com.zalletia.letsgo.views.helper.RxHelper;
import com.zalletia.letsgo.viewmodels.FeedListViewModel;
import com.zalletia.letsgo.viewmodels.FeedListData;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

public class FeedListView extends FrameLayout {
    @BindView(R.id.recycler_view)
    public ObservableRecyclerView recyclerView;
    @BindView(R.id.nothing_placeholder)
    LinearLayout nothingPlaceHolder;

    public final LinearLayoutManager layoutManager;
    private final Activity activity;
    private FeedsAdapter adapter;

    /**
     * Both flags are set to false in the constructor and are read only when a FeedsAdapter is
     * built.
     */
    private boolean useLeftRightItem;
    private boolean compactMode;

    private RxHelper rxHelper;

    private RecyclerView.OnScrollListener scrollListener;

    public FeedListView(Context context) {
        this(context, null);
    }

    /**
     * The context must be an Activity; it is cast here, and any other context throws
     * ClassCastException.
     */
    public FeedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rxHelper = new RxHelper("FeedListView", (Activity) context);
        activity = (Activity) context;
        layoutManager = new LinearLayoutManager(getContext());
        useLeftRightItem = false;
        compactMode = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to come first, because setupRecyclerView and the listener registration below
        // use recyclerView, which is null until bound.
        ButterKnife.bind(this);
        setupRecyclerView();

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide.with throws IllegalArgumentException when its activity is already
                // destroyed; the catch logs it so a late scroll callback does not crash.
                try {
                    // 1: dragging, 2: settling
                    if (newState == 1 || newState == 2) {
                        Glide.with(getContext()).pauseRequests();
                    } else {
                        // Idle (0) is the only other state, so loads held back during a drag or
                        // fling resume here.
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
        // scrollListener is assigned only in onFinishInflate, so the guard skips this when that
        // has not run. Removing before adding keeps one registration if the listener is still
        // attached.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This removes every scroll listener on the list, not only scrollListener;
        // onAttachedToWindow adds scrollListener back on reattach.
        recyclerView.clearOnScrollListeners();
        super.onDetachedFromWindow();
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .color(ContextCompat.getColor(activity, R.color.system_mid_gray))
                .size(1).build());
        recyclerView.setLayoutManager(layoutManager);
        // Sets the pool limit for view type 100000 to zero, so holders of that type are discarded
        // instead of kept for reuse.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(100000, 0);
    }

    public void setViewModel(FeedListViewModel feedListViewModel) {
        // The helper is cleared before any new subscription; passing null leaves it cleared with
        // nothing subscribed.
        rxHelper.clear();
        if (feedListViewModel != null) {
            rxHelper.subscribe(feedListViewModel.getData(), this::setFeedList);
        }
    }

    private void setFeedList(FeedListData data) {
        List<FeedDetail> feeds = data.feeds;
        // data.pageInfo must be non-null, because currentPage is read even when the feed list is
        // empty.
        int currentPage = data.pageInfo.currentPage;
        List<Banner> banners = data.banners;
        List<Banner> feedFlowBanners = data.feedFlowBanners;
        List<CategoryInfo> categoryInfos = data.categoryInfos;
        List<FeedDetail> topicFeeds = data.topicFeeds;
        if (CommonUtils.isNotEmptyList(feeds)) {
            nothingPlaceHolder.setVisibility(GONE);
            // The adapter is reread from the RecyclerView on every update, so the page-1 swap
            // below does not have to assign the field.
            adapter = (FeedsAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                adapter = new FeedsAdapter(feeds, categoryInfos, topicFeeds, banners,
                        feedFlowBanners, activity, useLeftRightItem, compactMode);
                recyclerView.setAdapter(adapter);
            } else {
                // Example: page 1 creates the adapter, pages 2 and 3 append to it, and a later
                // page 1 (a refresh) replaces every row with a new adapter.
                if(currentPage  > 1) {
                    adapter.appendFeeds(feeds);
                } else {
                    FeedsAdapter newAdapter = new FeedsAdapter(feeds,
                            categoryInfos, topicFeeds, banners, feedFlowBanners,
                            activity, useLeftRightItem, compactMode);
                    // With false, the RecyclerView does not remove and recycle the current item
                    // views before the new adapter takes over.
                    recyclerView.swapAdapter(newAdapter, false);
                }

            }
        } else {
            // Empty data with rows already shown ends paging. For example, an empty page 4 after
            // 60 rows keeps those rows and hides the placeholder.
            if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                nothingPlaceHolder.setVisibility(VISIBLE);
            } else {
                nothingPlaceHolder.setVisibility(GONE);
                Logger.info("The update to End of Feeds");
            }
        }
        // Posted on both branches, after the list or placeholder has been updated.
        EventBus.getDefault().post(new LoadingEvent(false));
    }
}
