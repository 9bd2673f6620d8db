/*
 * Shows a paged list of Poi search results in a RecyclerView, with a placeholder layout when
 * nothing is found. After inflation, the child views are bound, a linear layout is set, and a
 * scroll listener pauses Glide loads while the list moves. setViewModel subscribes setPoiList to
 * the view model's data. setPoiList builds a PoisInSearchAdapter, appends a later page together
 * with its page number, or swaps in a new adapter for page 1. Empty data clears the list and shows
 * the placeholder, unless it is a later page after existing rows.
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
import com.zalletia.letsgo.viewmodels.PoiListData;
import com.zalletia.letsgo.viewmodels.PoiListViewModel;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.views.adapter.post.PoisInSearchAdapter;
import com.zalletia.letsgo.views.helper.RxHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

public class PoiListView extends FrameLayout {
    @BindView(R.id.recycler_view)
    public ObservableRecyclerView recyclerView;
    @BindView(R.id.nothing_placeholder)
    LinearLayout nothingPlaceHolder;

    public final LinearLayoutManager layoutManager;
    private final Activity activity;
    private PoisInSearchAdapter adapter;

    private boolean useLeftRightItem;

    private RxHelper rxHelper;

    private RecyclerView.OnScrollListener scrollListener;

    public PoiListView(Context context) {
        this(context, null);
    }

    public PoiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, or this cast throws ClassCastException.
        rxHelper = new RxHelper("PoiListView", (Activity) context);
        activity = (Activity) context;
        layoutManager = new LinearLayoutManager(getContext());
        useLeftRightItem = false;
    }

    /**
     * Read only when a PoisInSearchAdapter is created, so it must be set before the first
     * non-empty update or the next page-1 refresh to take effect.
     */
    public void setUseLeftRightItem(boolean useLeftRightItem) {
        this.useLeftRightItem = useLeftRightItem;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to precede setupRecyclerView and the listener registration, which both use
        // recyclerView.
        ButterKnife.bind(this);
        setupRecyclerView();

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide.with throws IllegalArgumentException once its activity is destroyed; the
                // catch logs it instead of crashing the scroll callback.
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
        // scrollListener is set only in onFinishInflate, so the guard skips this when that has not
        // run. Removing first avoids a double registration.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes every scroll listener on the list; onAttachedToWindow adds back only
        // scrollListener.
        recyclerView.clearOnScrollListeners();
        super.onDetachedFromWindow();
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(false);
        // Unlike the two feed views, no divider decoration and no pool limit are set here.
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setViewModel(PoiListViewModel poiListViewModel) {
        // Cleared before any new subscription; with null, nothing new is subscribed.
        rxHelper.clear();
        if (poiListViewModel != null) {
            rxHelper.subscribe(poiListViewModel.getData(), this::setPoiList);
        }
    }

    private void setPoiList(PoiListData data) {
        List<Poi> poiList = data.pois;
        // pageInfo must be non-null; currentPage is also used to choose the empty branch below.
        int currentPage = data.pageInfo.currentPage;
        if (CommonUtils.isNotEmptyList(poiList)) {
            nothingPlaceHolder.setVisibility(GONE);
            // Reread from the RecyclerView on every update, so the swap branch does not have to
            // assign the field.
            adapter = (PoisInSearchAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                adapter = new PoisInSearchAdapter(poiList, useLeftRightItem, true, activity);
                recyclerView.setAdapter(adapter);
            } else {
                if(currentPage  > 1) {
                    // The page number goes to the adapter along with the rows; for example, page 3
                    // calls appendPois(rows, 3).
                    adapter.appendPois(poiList, currentPage);
                } else {
                    PoisInSearchAdapter newAdapter = new PoisInSearchAdapter(poiList, useLeftRightItem, true, activity);
                    // false keeps the RecyclerView from removing and recycling the current item
                    // views before the new adapter binds.
                    recyclerView.swapAdapter(newAdapter, false);
                }

            }
        } else {
            // Placeholder for an empty page 1 or while nothing is listed. Otherwise empty data
            // ends paging and existing rows stay.
            if (currentPage <= 1 || recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                // Detaching the adapter drops the rows shown, for example after an empty page-1
                // search that follows earlier results. The next non-empty update then builds a
                // fresh adapter.
                recyclerView.setAdapter(null);
                nothingPlaceHolder.setVisibility(VISIBLE);
            } else {
                nothingPlaceHolder.setVisibility(GONE);
                Logger.info("The update to End of Feeds");
            }
        }
        // Posted on both branches, once the list or placeholder has been updated.
        EventBus.getDefault().post(new LoadingEvent(false));
    }
}
