/*
 * Loads and shows pages of posts through one adapter field. onCreate runs onInitData, then
 * initRecyclerView; loadData sends each page result to onDataLoaded or onLoadError, and both paths
 * stop the refresh and load-more spinners. While resumed, the activity is registered on the
 * default EventBus, so its subscriber methods fire only between onResume and onPause.
 */
package com.zalletia.letsgo.activities.base;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.BasePostsNestedAppendedAdapter;

import org.greenrobot.eventbus.EventBus;

import app.util.PostActions;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * A header plus a paged post list. Nothing loads by itself: a subclass calls loadData(1) once it
 * has what getDataSourceObservable needs. Page 1 builds a fresh adapter, later pages are appended.
 * Pull to refresh reloads page 1 unless onInitData turned refreshEnabled off.
 */
public abstract class BasePostsNestedActivity extends BaseABarWithBackActivity {
    @BindView(R.id.recyclerview)
    public SuperRecyclerView recyclerView;
    public BasePostsNestedAppendedAdapter adapter;
    public boolean refreshEnabled = true;

    public abstract BasePostsNestedAppendedAdapter buildPostsNestedAppendedAdapter(List<XMPost> postList);

    public abstract Observable<List<XMPost>> getDataSourceObservable(int pageNum);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initRecyclerView reads refreshEnabled just once, so a change after
        // this point leaves the swipe listener as it was.
        onInitData();
        initRecyclerView();
    }

    /**
     * Runs before the list is set up; subclasses set their flags here.
     */
    public void onInitData() {
        refreshEnabled = true;
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setupMoreListener(this::onMoreAsked, 1);
        if (refreshEnabled) {
            recyclerView.setRefreshListener(this::onRefresh);
            PostActions.setRefreshColors(recyclerView);
        } else {
            recyclerView.getSwipeToRefresh().setEnabled(false);
        }
    }

    /**
     * pageNum is captured for the callback, so the result is filed under the page that was asked
     * for; compose ties the subscription to the activity lifecycle.
     */
    public void loadData(final int pageNum) {
        getDataSourceObservable(pageNum)
                .compose(this.<List<XMPost>>bindToLifecycle())
                .subscribe(posts -> onDataLoaded(pageNum, posts), this::onLoadError);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    private void onRefresh() {
        loadData(1);
    }

    private void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // With no adapter yet, nothing is paged, so only the spinner is hidden. Otherwise the next
        // page follows the adapter's current one: current page 2 asks for 3.
        if (adapter != null && adapter.hasMore()) {
            loadData(adapter.getCurrentPage() + 1);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    private void onDataLoaded(int pageNum, List<XMPost> posts) {
        recyclerView.hideMoreProgress();
        recyclerView.setRefreshing(false);
        // A null adapter is rebuilt even for a later page, and page 1 always replaces the adapter,
        // dropping any appended pages.
        if (adapter == null || pageNum == 1) {
            adapter = buildPostsNestedAppendedAdapter(posts);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addPage(posts, pageNum);
        }
    }

    private void onLoadError(Throwable error) {
        recyclerView.hideMoreProgress();
        recyclerView.setRefreshing(false);
        RxUtils.handleError(error, this);
    }
}
