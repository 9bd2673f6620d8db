/*
 * Base for paged lists shown in a SuperRecyclerView with a vertical linear layout. Creating the
 * view inflates the subclass layout or a default, binds views and calls setupRecyclerView, which
 * clears the adapter and asks for page 1 through the abstract loadData. Each load-more callback
 * asks for the adapter's current page plus one while hasMore is true; otherwise it hides the
 * load-more progress. Subclasses fill adapter from loadData, and while it is null no further page
 * is requested.
 */
package com.zalletia.letsgo.views.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

public abstract class RecyclerViewAppendedListBaseFragment<AdapterT extends RecyclerViewAppendAdapter> extends BaseFragment {

    public AdapterT adapter;

    public LinearLayoutManager layoutManager;

    public @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    /**
     * Null selects the default layout. An override must return a layout containing a
     * SuperRecyclerView with id recyclerView, because binding requires it.
     */
    public Integer getLayoutResId() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view;
        if (getLayoutResId() == null) {
            view = inflater.inflate(R.layout.fragment_x5_recyclerview, container, false);
        } else {
            view = inflater.inflate(getLayoutResId(), container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView(recyclerView);
        return view;
    }

    public void setupRecyclerView(final SuperRecyclerView superRecyclerView) {
        this.layoutManager = new LinearLayoutManager(getActivity());
        superRecyclerView.getRecyclerView().setHasFixedSize(true);
        superRecyclerView.setLayoutManager(layoutManager);
        superRecyclerView.setupMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition)
                -> onLoadMore(superRecyclerView, overallItemsCount, itemsBeforeMore, maxLastVisiblePosition), 1);
        // Clears any adapter left on the widget, so a recreated view starts empty before page 1
        // loads.
        superRecyclerView.setAdapter(null);
        resetList();
    }

    public void resetList() {
        // e.g. an adapter on page 3 is dropped; the next load starts over at page 1, and load-more
        // stays idle until a new adapter is set.
        adapter = null;
        recyclerView.setLoadingMore(false);
        loadData(1);
    }

    // Requests the next page while the adapter has more, otherwise stops the load-more indicator
    private void onLoadMore(SuperRecyclerView superRecyclerView,
                            int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (adapter != null && adapter.hasMore()) {
            // e.g. current page 2 requests page 3.
            loadData(adapter.getCurrentPage() + 1);
        } else {
            superRecyclerView.hideMoreProgress();
        }
    }

    public abstract void loadData(int page);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed while recyclerView is still bound, because unbind sets it to null.
        recyclerView.removeMoreListener();
        recyclerView.setRefreshListener(null);
        unbinder.unbind();
    }

    public SuperRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void hideProgress() {
        // recyclerView is null after onDestroyView, so calls made after the view is gone do
        // nothing.
        if (recyclerView != null) {
            recyclerView.hideMoreProgress();
        }
    }
}
