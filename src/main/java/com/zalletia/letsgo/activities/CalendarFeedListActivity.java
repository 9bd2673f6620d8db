/*
 * Shows a paged list of feeds for the single date string carried in the launching intent. onCreate
 * reads the date, shows it as the subtitle, installs a linear layout manager and then calls
 * setupListeners. That method wires load-more and swipe-to-refresh and requests page 1. Each
 * loadPage result either builds the adapter (the first result after start or refresh) or is
 * appended to it. loadGeneration and the nulled adapter together make a refresh discard answers to
 * requests made before it.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import app.util.RxUtils;
import app.util.PostActions;
import app.service.ServiceLocator;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.views.adapter.feed.SmallItemFeedsAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import logging.Logger;

public class CalendarFeedListActivity extends BaseABarWithBackActivity {

    public static final String INTENT_DATE = "CalendarFeedListActivity:date";

    @BindView(R.id.feed_list_recyclerview)
    SuperRecyclerView recyclerView;

    private SmallItemFeedsAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private String date;
    private FeedService feedService;
    // Bumped on refresh so that results of pages requested before it are dropped.
    private int loadGeneration;
    /**
     * Set the first time an adapter is built. Each refresh builds a new adapter but reuses the
     * same RecyclerView, so without this flag every refresh would stack another divider
     * decoration.
     */
    private boolean dividerAdded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.tag("CalendarFeedList");

        feedService = ServiceLocator.getFeedService();
        date = getIntent().getStringExtra(INTENT_DATE);
        setSubTitle(date);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        setupListeners();
    }

    private void setupListeners() {
        //load more
        recyclerView.setupMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> {
            // adapter is null before page 1 arrives and right after a refresh. In that case no
            // further page is requested and the spinner is hidden, so load-more cannot race the
            // first page.
            if (adapter != null && adapter.hasMore()) {
                loadPage(adapter.getCurrentPage() + 1);
            } else {
                recyclerView.hideMoreProgress();
            }
        }, 1);

        //swipe refreshing
        recyclerView.setRefreshListener(() -> {
            // Nulling the adapter makes the next page-1 result build and set a fresh adapter
            // instead of appending to the old list.
            adapter = null;
            loadGeneration++;
            // Clears the load-more state left over from a page request that this refresh now
            // orphans.
            recyclerView.setLoadingMore(false);
            loadPage(1);
        });

        PostActions.setRefreshColors(recyclerView);
        loadPage(1);
    }

    private void loadPage(int pageIndex) {
        // Captured when the request is made. Example: page 3 is requested in generation 0, then a
        // refresh raises it to 1; the page-3 result sees 0 != 1 and returns without touching the
        // new adapter.
        final int generation = loadGeneration;
        feedService.getFeeds(date, pageIndex)
            .compose(bindToLifecycle())
            .doOnTerminate(() -> {
                // doOnTerminate runs after both success and error, so the spinner is hidden either
                // way. The null check covers a view field already cleared by the binding's unbind.
                if (recyclerView != null) {
                    recyclerView.hideMoreProgress();
                }
            })
            .subscribe(pagedFeedList -> {
                if (generation != loadGeneration) {
                    return;
                }
                if (adapter == null) {
                    adapter = new SmallItemFeedsAdapter(this, pagedFeedList);
                    if (!dividerAdded) {
                        dividerAdded = true;
                        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                            .color(ContextCompat.getColor(this, R.color.system_mid_gray))
                            .size(1)
                            .marginResId(R.dimen.little_margin, R.dimen.zero_margin)
                            .build());
                    }
                    recyclerView.setAdapter(adapter);
                } else {
                    // Later pages of the same generation are appended; the next load-more then
                    // asks for getCurrentPage() + 1.
                    adapter.addPage(pagedFeedList, pageIndex);
                }
            }, error ->
                RxUtils.handleError(error, this));

    }

    @Override
    public int getContentLayout() {
        return R.layout.calendar_feed_list;
    }

    /**
     * Builds an explicit intent carrying the date under INTENT_DATE, the key that onCreate reads
     * back.
     */
    public static void launch(Activity activity, String date) {
        Intent intent = new Intent();
        intent.setClass(activity, CalendarFeedListActivity.class);
        intent.putExtra(INTENT_DATE, date);
        activity.startActivity(intent);
    }
}
