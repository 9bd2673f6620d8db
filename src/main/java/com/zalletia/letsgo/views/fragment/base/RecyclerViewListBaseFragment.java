/*
 * Base class for paged list fragments built on a SuperRecyclerView. onCreateView inflates the
 * default layout or a subclass layout, binds the views, and then runs setupRecyclerView, which
 * configures the list and finally asks the subclass's loadData for page 1. Scrolling near the end
 * calls onMoreRequested, which asks for the adapter's current page plus one while the adapter
 * reports more pages. Pull to refresh drops the adapter and reloads page 1. Subclasses fill the
 * adapter field in loadData and call finishRefresh when a load ends.
 */
package com.zalletia.letsgo.views.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.util.PostActions;

import com.bumptech.glide.Glide;

/**
 * 使用RecyclerView的列表基类
 */
public abstract class RecyclerViewListBaseFragment<ADAPTERT extends RecyclerViewAppendAdapter>
        extends BaseFragment {

    @BindView(R.id.recyclerView)
    public SuperRecyclerView recyclerView;
    /**
     * Set by the subclass in loadData; while it is null, onMoreRequested treats the list as having
     * nothing more to load.
     */
    public ADAPTERT adapter;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * 加载数据的接口，基类在合适的时机调用，子类需要在此填充adapter
     */
    public abstract void loadData(int currentPage);

    /**
     * Stops both the load-more spinner and the pull-to-refresh spinner; the null check lets late
     * calls pass after unbinding has set the field to null.
     */
    public void finishRefresh() {
        if (getRecyclerView() != null) {
            getRecyclerView().hideMoreProgress();
            getRecyclerView().getSwipeToRefresh().setRefreshing(false);
        }
    }

    /**
     * Subclasses can override this to use another layout manager; it is called once for each
     * setupRecyclerView call.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * 初始化通用recyclerView
     */
    public void setupRecyclerView(final SuperRecyclerView recyclerView) {
        // Item views are blocked from taking focus, so focus stays with the list itself.
        recyclerView.getRecyclerView().setDescendantFocusability(RecyclerView.FOCUS_BLOCK_DESCENDANTS);
        layoutManager = createLayoutManager();
        recyclerView.getRecyclerView().setHasFixedSize(true);

        if (isDividerEnabled()) {
            recyclerView.getRecyclerView().addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(getActivity())
                            .color(ContextCompat.getColor(getActivity(), R.color.background_light))
                            .size(1)
                            .build());
        }

        recyclerView.setLayoutManager(layoutManager);
        // Load-more callbacks go to onMoreRequested; the three int arguments are passed through
        // but not used there.
        recyclerView.setupMoreListener((i, i1, i2) -> onMoreRequested(recyclerView, i, i1, i2), 1);

        if (isPullToRefreshEnabled()) {
            // The refresh listener and colours are set only when the subclass allows pull to
            // refresh; otherwise the swipe has no handler from this class.
            recyclerView.setRefreshListener(RecyclerViewListBaseFragment.this::onRefresh);
            PostActions.setRefreshColors(recyclerView);
        }

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // On drag or settle, a call runs only when the activity is alive. On idle, x() runs
                // only when it is alive.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // Glide image requests are paused while the list is moving, so images are
                        // not loaded during a drag or fling.
                        if (!PostActions.isActivityGone(getActivity())) {
                            Glide.with(getActivity()).pauseRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                    // The default case shares the idle branch, so any other state also resumes
                    // image requests.
                    default:
                        if (!PostActions.isActivityGone(getActivity())) {
                            Glide.with(getActivity()).resumeRequests();
                        }
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Page 1 is requested as the last setup step, after the layout manager and listeners are
        // in place.
        loadData(1);
    }

    /**
     * 支持加载下一页？
     */
    private void onMoreRequested(SuperRecyclerView view, int i, int i1, int i2) {
        // Example: an adapter on page 3 that reports more pages gives loadData(4); with no
        // adapter, or no more pages, the spinner is hidden so it does not stay on screen.
        if (adapter != null && adapter.hasMore()) {
            loadData(adapter.getCurrentPage() + 1);
        } else {
            view.hideMoreProgress();
        }
    }

    /**
     * 刷新重新加载第一页
     */
    public void onRefresh() {
        // Once the adapter is dropped, load-more requests only hide their spinner until loadData
        // sets a new adapter.
        adapter = null;
        recyclerView.setLoadingMore(false);
        loadData(1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view;
        // A null layout id selects the default layout; a custom layout needs a view with id
        // recyclerView, or the required binding throws.
        if (getLayoutId() == null) {
            view = inflater.inflate(R.layout.fragment_recyclerview_base, container, false);
        } else {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView(recyclerView);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before unbind, because unbind sets recyclerView to null.
        recyclerView.setOnScrollListener(null);
        recyclerView.clear();
        recyclerView.removeMoreListener();
        recyclerView.setRefreshListener(null);
        unbinder.unbind();
    }

    /**
     * 默认支持 PullToRefresh
     */
    public boolean isPullToRefreshEnabled() {
        return true;
    }

    /**
     * 覆盖此方法来指定Fragment的布局, 布局中需要包含id为recyclerView的SuperRecyclerView
     */
    public Integer getLayoutId() {
        return null;
    }

    public SuperRecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public boolean isDividerEnabled() {
        return false;
    }
}
