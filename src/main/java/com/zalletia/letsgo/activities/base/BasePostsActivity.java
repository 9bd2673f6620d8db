/*
 * Loads pages of posts from the subclass's getDataObservable into a PostListAdapter. Page 1 loads
 * at creation and on each pull to refresh; later pages load as the list asks for more.
 * onDataLoaded builds a new adapter for page 1 and appends any other page. Both success and error
 * stop the refresh and load-more indicators.
 */
package com.zalletia.letsgo.activities.base;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.adapter.post.PostListAdapter;

import app.util.PostActions;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * A paged post list from getDataObservable, with pull to refresh. The subclass owns the context
 * menu and answers its clicks.
 */
public abstract class BasePostsActivity extends BaseABarWithBackActivity implements OnMenuItemClickListener {
    @BindView(R.id.recyclerview)
    public SuperRecyclerView recyclerView;
    public PostListAdapter adapter;
    /**
     * Declared here for the subclass, which creates and shows the menu.
     */
    public ContextMenuDialogFragment contextMenuFragment;

    /**
     * Asked for page 1 on creation and refresh, and for the current page plus one when the list
     * wants more.
     */
    public abstract Observable<List<XMPost>> getDataObservable(int page);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setupMoreListener(this::onMoreAsked, 1);
        recyclerView.setRefreshListener(this::onRefresh);
        PostActions.setRefreshColors(recyclerView);
        loadData(1);
    }

    public void loadData(final int page) {
        getDataObservable(page)
                .compose(this.<List<XMPost>>bindToLifecycle())
                .subscribe(posts -> onDataLoaded(page, posts), this::onLoadError);
    }

    private void onRefresh() {
        loadData(1);
    }

    private void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (adapter != null && adapter.hasMore()) {
            // If the adapter is on page 3, this asks for page 4. With no adapter or no further
            // pages, only the spinner is hidden.
            loadData(adapter.getCurrentPage() + 1);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    private void onDataLoaded(int page, List<XMPost> posts) {
        recyclerView.hideMoreProgress();
        // Both indicators are cleared whichever one started this load.
        recyclerView.setRefreshing(false);
        // Page 1 replaces the adapter, so a refresh discards the pages appended earlier. A later
        // page that arrives before any adapter exists also creates one.
        if (adapter == null || page == 1) {
            adapter = new PostListAdapter(this, posts);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addPage(posts, page);
        }
    }

    private void onLoadError(Throwable error) {
        recyclerView.hideMoreProgress();
        recyclerView.setRefreshing(false);
        // The indicators are cleared before the error is handed to RxUtils, so the list stays
        // usable after a failed load.
        RxUtils.handleError(error, this);
    }
}
