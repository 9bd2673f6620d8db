/*
 * Shows a paged timeline of check-in posts for the spot id passed in the intent. Page 1 loads on
 * create. Scrolling near the end requests the adapter's next page, and pull-to-refresh drops the
 * adapter so the next result rebuilds the list. Each request is tied to the activity lifecycle and
 * hides the load-more spinner when it ends, whether it succeeds or fails.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.CheckInTimelineAdapter;

import app.util.RxUtils;
import app.util.PostActions;
import app.util.CommonUtils;

import java.util.List;

import app.service.ServiceLocator;

import app.post.PostRepository;

public class CheckInListActivity extends BaseABarWithBackActivity {

    @BindView(R.id.recycler_view)
    SuperRecyclerView recyclerView;

    public static final String INTENT_CHECK_IN_SPOT_ID = "CheckInListActivity:spotId";

    /**
     * The spot id is the only extra; without it nothing is loaded.
     */
    public static void launch(Activity activity, String spotId) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_CHECK_IN_SPOT_ID, spotId);
        intent.setClass(activity, CheckInListActivity.class);
        activity.startActivity(intent);
    }

    private PostRepository timelineService;
    private CheckInTimelineAdapter adapter;
    private String spotId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_checkin_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spotId = getIntent().getStringExtra(INTENT_CHECK_IN_SPOT_ID);
        timelineService = ServiceLocator.getPostRepository();
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setupMoreListener((page, totalItemsCount, dx) -> onLoadMore(page, totalItemsCount, dx), 1);
        recyclerView.setRefreshListener(() -> onRefresh());
        PostActions.setRefreshColors(recyclerView);
        loadData(1);
    }

    private void onLoadMore(int page, int totalItemsCount, int dx) {
        // The next page number comes from the adapter, so page 3 follows page 2. With no adapter,
        // or no more data, only the spinner is hidden.
        if (adapter != null && adapter.hasMore()) {
            loadData(adapter.getCurrentPage() + 1);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    private void onRefresh() {
        // Clearing the adapter makes onDataLoaded build a new one from page 1 instead of appending
        // to the old list.
        adapter = null;
        recyclerView.setLoadingMore(false);
        loadData(1);
    }

    // region network request
    private void loadData(final int page) {
        // A missing or empty spot id skips the request, so the list stays empty.
        if (CommonUtils.isEmpty(spotId)) {
            return;
        }
        timelineService.getPostsByCheckInSpot(spotId, page)
                .compose(bindToLifecycle())
                .doOnTerminate(this::hideMoreProgress)
                .subscribe(xmPosts -> onDataLoaded(page, xmPosts), throwable -> onError(throwable));
    }

    private void onDataLoaded(int page, List<XMPost> xmPosts) throws Exception {
        // The first result after create or refresh creates and sets the adapter; later pages are
        // added under their page number.
        if (adapter == null) {
            adapter = new CheckInTimelineAdapter(this, xmPosts, 1);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addPage(xmPosts, page);
        }
    }

    private void hideMoreProgress() {
        // recyclerView is nulled when the binding is cleared, so termination arriving after that
        // must not touch it.
        if (recyclerView != null) {
            recyclerView.hideMoreProgress();
        }
    }
    // endregion

    // region other methods
    private void onError(Throwable throwable) throws Exception {
        // Errors go to the shared RxUtils handler with this activity as context.
        RxUtils.handleError(throwable, this);
    }
    // endregion
}
