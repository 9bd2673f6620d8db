/*
 * Shows a category's posts in a two-column staggered grid with pull-to-refresh and load-more
 * paging. onCreate picks the repository and category, onCreateView inflates and binds the layout
 * and calls setupRecyclerView, which wires the listeners and requests page 1. Every request ends
 * in finishRefresh, on success or error, clearing both progress indicators. The adapter field
 * holds paging state: onRefresh drops it, and onLoadMore asks for a next page only while it is set
 * and reports more.
 */
package com.zalletia.letsgo.views.fragment.navi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import app.post.PostRepository;
import app.service.ServiceLocator;
import app.util.PostActions;
import app.util.RxUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class PostWaterfallFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    public SuperRecyclerView recyclerView;

    public RecyclerViewAppendAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;

    public PostRepository dataService;
    public String category;

    public Integer getLayoutId() {
        return null;
    }

    public SuperRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Image requests pause while the list is dragged or settling and resume once it is idle, so
     * Glide does not load images for rows that scroll past.
     */
    public void setupRecyclerView(final SuperRecyclerView recyclerView) {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.getRecyclerView().setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setupMoreListener((numberOfItems, numberBeforeMore, currentItemPos) ->
                PostWaterfallFragment.this.onLoadMore(recyclerView, numberOfItems, numberBeforeMore, currentItemPos), 1);
        recyclerView.setRefreshListener(this::onRefresh);

        PostActions.setRefreshColors(recyclerView);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(getContext()).pauseRequests();
                } else {
                    Glide.with(getContext()).resumeRequests();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        loadPosts(1);
    }

    /**
     * With no adapter or no further pages the load-more spinner is hidden so it does not stay
     * visible; otherwise the next page is requested, e.g. page 4 after page 3.
     */
    private void onLoadMore(final SuperRecyclerView recyclerView, int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (adapter != null && adapter.hasMore()) {
            loadPosts(adapter.getCurrentPage() + 1);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    public void loadPosts(final int page) {
        dataService.getPostsByCategory(category, page).compose(bindToLifecycle())
                .doOnTerminate(this::finishRefresh)
                .subscribe(PostWaterfallFragment::onPostsLoaded, this::onLoadPostsError);
    }

    public final void finishRefresh() {
        // The view may already be unbound when a request ends, leaving recyclerView null, so the
        // check avoids touching a destroyed view.
        if (getRecyclerView() != null) {
            getRecyclerView().hideMoreProgress();
            getRecyclerView().getSwipeToRefresh().setRefreshing(false);
        }
    }


    public static void onPostsLoaded(List posts) throws Exception {
    }

    private void onLoadPostsError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.dataService = ServiceLocator.getPostRepository();
        this.category = "tuijian";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root;
        // getLayoutId returns null here, so the default waterfall layout is used; a subclass
        // returning an id gets its own layout.
        if (getLayoutId() == null) {
            root = inflater.inflate(R.layout.fragment_waterfall, container, false);
        } else {
            root = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, root);

        setupRecyclerView(recyclerView);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Listeners are detached before unbind because unbind sets recyclerView to null, after
        // which these calls would throw.
        recyclerView.setOnScrollListener(null);
        recyclerView.clear();
        recyclerView.removeMoreListener();
        recyclerView.setRefreshListener(null);

        unbinder.unbind();
    }

    public void onRefresh() {
        // Dropping the adapter and the loading-more flag resets paging so the refresh starts again
        // from page 1 rather than continuing the old page count.
        adapter = null;
        recyclerView.setLoadingMore(false);

        loadPosts(1);
    }
}
