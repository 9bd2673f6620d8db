/*
 * Base class for search result fragments. onCreateView inflates a layout, reads the query string
 * from the arguments, binds the views, configures the list, and then loads page 1. Load-more works
 * through onMoreRequested, which asks for the adapter's current page plus one while more pages
 * exist. resetList drops the adapter and loads page 1 again, and setQueryString only stores the
 * text without loading anything. Any scroll state change posts a HideKeyboardEvent on the default
 * EventBus while the keyboard is shown.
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

import app.util.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

import app.bean.HideKeyboardEvent;

public abstract class SearchBaseFragment<AdapterT extends RecyclerViewAppendAdapter>
        extends BaseFragment {

    /**
     * Argument key read in onCreateView; when the key is absent the query becomes an empty string.
     */
    public static final String QUERY_STRING_INTENT_KEY = "SearchBaseFragment:intent_query_string";
    @BindView(R.id.recyclerView)
    public SuperRecyclerView recyclerView;
    public String queryString;
    public AdapterT adapter;

    public abstract void loadData(int currentPage);

    /**
     * Only the load-more progress is hidden; this class sets no pull-to-refresh listener.
     */
    public void finishRefresh() {
        if (recyclerView != null) {
            recyclerView.hideMoreProgress();
        }
    }

    public void setupRecyclerView(final SuperRecyclerView recyclerView) {
        recyclerView.getRecyclerView().setHasFixedSize(true);

        if (isDividerEnabled()) {
            recyclerView.getRecyclerView().addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(getActivity())
                            .color(ContextCompat.getColor(getActivity(), R.color.background_light))
                            .size(1)
                            .build());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setupMoreListener((i, i1, i2) -> onMoreRequested(recyclerView, i, i1, i2), 1);

        // Unless a subclass keeps its adapter, the list starts with no adapter and a hidden empty
        // view, so no empty message shows before the first results.
        if (!shouldKeepAdapter()) {
            recyclerView.setAdapter(null);
            recyclerView.getEmptyView().setVisibility(View.GONE);
        }

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change, whatever the new state is.
                if (KeyboardUtils.isKeyboardShown(SearchBaseFragment.this.getActivity())) {
                    EventBus.getDefault().post(new HideKeyboardEvent());
                }
            }
        });
    }

    /**
     * 支持加载下一页？
     */
    private void onMoreRequested(SuperRecyclerView view, int i, int i1, int i2) {
        // Example: an adapter on page 2 with more results gives loadData(3); otherwise the spinner
        // is hidden.
        if (adapter != null && adapter.hasMore()) {
            loadData(adapter.getCurrentPage() + 1);
        } else {
            view.hideMoreProgress();
        }
    }

    public void resetList() {
        adapter = null;
        // The null check lets this run after the view is gone; loadData(1) is still called in that
        // case.
        if (recyclerView != null) {
            recyclerView.setLoadingMore(false);
        }
        loadData(1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view;
        if (getLayoutId() == null) {
            view = inflater.inflate(R.layout.fragment_search_base, container, false);
        } else {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        // getArguments() must be non-null here, so the fragment needs an arguments Bundle even
        // when it holds no query.
        queryString = getArguments().getString(SearchBaseFragment.QUERY_STRING_INTENT_KEY, "");
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView(recyclerView);
        // Unlike the list base class, the first load happens here, after setupRecyclerView, rather
        // than inside it.
        loadData(1);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before unbind sets recyclerView to null.
        recyclerView.removeMoreListener();
        recyclerView.setRefreshListener(null);
        unbinder.unbind();
    }

    public boolean isDividerEnabled() {
        return false;
    }

    public boolean shouldKeepAdapter() {
        return false;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public String getQueryString() {
        return queryString;
    }

    public Integer getLayoutId() {
        return null;
    }

    public SuperRecyclerView getRecyclerView() {
        return this.recyclerView;
    }
}
