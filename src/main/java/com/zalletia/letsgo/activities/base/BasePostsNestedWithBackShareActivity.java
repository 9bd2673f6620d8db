/*
 * Base screen for a paged list of posts shown in a SuperRecyclerView. Subclasses supply the page
 * source and the adapter factory. loadData passes each page to onDataLoaded, which creates,
 * replaces or extends the adapter. Scrolling near the end calls onLoadMore, which requests the
 * adapter's next page. While the screen is resumed, EventBus post-update events are forwarded into
 * the current adapter.
 */
package com.zalletia.letsgo.activities.base;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.base.BasePostsNestedAppendedAdapter;

import app.bean.PostOperationEvent;

import app.util.PostActions;
import app.util.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import logging.Logger;

import io.reactivex.Observable;

public abstract class BasePostsNestedWithBackShareActivity extends BaseABarWithBackShareActivity {
    @BindView(R.id.recyclerview)
    public SuperRecyclerView recyclerView;
    public BasePostsNestedAppendedAdapter adapter;

    public abstract BasePostsNestedAppendedAdapter buildPostsNestedAppendedAdapter(List<XMPost> postList);

    /**
     * Pages are 1-based: page 1 builds a fresh adapter and any later page is appended to the
     * existing one.
     */
    public abstract Observable<List<XMPost>> getDataSourceObservable(int pageNum);

    public void loadData(final int pageNum) {
        // bindToLifecycle ties the subscription to this activity's lifecycle, so a response that
        // arrives after the matching teardown event is dropped.
        getDataSourceObservable(pageNum)
                .compose(this.<List<XMPost>>bindToLifecycle())
                .subscribe(
                        posts -> onDataLoaded(pageNum, posts),
                        this::onLoadError
                );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecyclerView();
    }

    @Subscribe
    public void onEvent(PostOperationEvent postOpEvent) {
        // Only operation code 1 is handled, by refreshing the matching post in place. Other codes
        // are logged and ignored.
        if (postOpEvent.operation == 1) {
            if (adapter != null) {
                adapter.updatePost(postOpEvent.xmPost);
            }
        } else {
            Logger.warn("Unsupported type onEvent PostOpEvent");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration lasts from onResume to onPause, so events posted while the screen is in the
        // background are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * This dereferences recyclerView, so it must run after super.onCreate. Before that point the
     * field is still null.
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The threshold 1 makes the more-listener fire when only about one item is left below the
        // last visible row.
        recyclerView.setupMoreListener(this::onLoadMore, 1);
        PostActions.setRefreshColors(recyclerView);
    }

    private void onLoadMore(int itemsCount, int maxLastVisiable, int remainItemCount) {
        if (adapter != null && adapter.hasMore()) {
            // The next page number comes from the adapter: a current page of 2 requests page 3.
            loadData(adapter.getCurrentPage() + 1);
        } else {
            // With nothing more to load, the footer spinner is hidden so it does not keep
            // spinning.
            recyclerView.hideMoreProgress();
        }
    }

    private void onDataLoaded(int pageNum, List<XMPost> posts) throws Exception {
        recyclerView.hideMoreProgress();
        if (adapter == null) {
            adapter = buildPostsNestedAppendedAdapter(posts);
            recyclerView.setAdapter(adapter);
        } else {
            // A page-1 result on an existing adapter is a refresh. swapAdapter with false replaces
            // the whole list without recycling the old views through the new adapter.
            if (pageNum == 1) {
                adapter = buildPostsNestedAppendedAdapter(posts);
                recyclerView.swapAdapter(adapter, false);
            } else {
                adapter.addPage(posts, pageNum);
            }
        }
    }

    private void onLoadError(Throwable error) throws Exception {
        recyclerView.hideMoreProgress();
        RxUtils.handleError(error, this);
    }
}
