/*
 * Base for paged grids in a SuperRecyclerView, with the column count from getSpanCount and
 * per-item widths decided by the adapter. setupRecyclerView installs the span lookup, load-more
 * and swipe-refresh listeners, then requests page 1 through loadData. A swipe runs resetList,
 * which drops the adapter and requests page 1 again. Load-more asks for the adapter's current page
 * plus one while hasMore is true; otherwise it hides the progress.
 */
package com.zalletia.letsgo.views.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.PostActions;

public abstract class RecyclerViewGridBaseFragment<AdapterT extends RecyclerViewAppendAdapter> extends BaseFragment {

    public AdapterT adapter;

    public @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    /**
     * Null selects the default layout; an override must contain a SuperRecyclerView with id
     * recyclerView.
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
            view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        } else {
            view = inflater.inflate(getLayoutResId(), container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView(recyclerView);
        return view;
    }

    public void setupRecyclerView(final SuperRecyclerView superRecyclerView) {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), getSpanCount());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Full-span items take the whole row, and items with a visible divider take the whole
            // row at alternate positions. Every other item takes one column, and so does every
            // item while adapter is null.
            @Override
            public int getSpanSize(int position) {
                if (adapter != null) {
                    if (adapter.isFullSpan(position)) {
                        return layoutManager.getSpanCount();
                    }
                    else if (adapter.isDividerVisible(position)) {
                        // Offset by one when the first item spans the full row
                        int pin = adapter.isFullSpan(0) ? 1 : 0;
                        // e.g. with pin 0, position 0 gives 1 % 2 = 1 (full row) and position 1
                        // gives 0 (one column). With pin 1, position 1 gives 1 (full row) and
                        // position 2 gives 0 (one column).
                        if ((position + 1 - pin) % 2 > 0) {
                            return layoutManager.getSpanCount();
                        }
                    }
                    return 1;
                }
                return 1;
            }
        });
        superRecyclerView.getRecyclerView().setHasFixedSize(true);
        superRecyclerView.setLayoutManager(layoutManager);
        superRecyclerView.setupMoreListener(
                (overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> onLoadMore(superRecyclerView,
                overallItemsCount, itemsBeforeMore, maxLastVisiblePosition),
                1);
        // Pull-to-refresh restarts from page 1 through resetList.
        superRecyclerView.setRefreshListener(this::resetList);
        PostActions.setRefreshColors(superRecyclerView);
        // The first page is requested here directly, without clearing adapter.
        loadData(1);
    }

    public void resetList() {
        // With the adapter dropped, load-more requests nothing until loadData assigns a new one.
        adapter = null;
        recyclerView.setLoadingMore(false);
        loadData(1);
    }

    // Requests the next page while the adapter has more, otherwise stops the load-more indicator
    private void onLoadMore(SuperRecyclerView superRecyclerView,
                            int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (adapter != null && adapter.hasMore()) {
            // e.g. current page 4 requests page 5.
            loadData(adapter.getCurrentPage() + 1);
        } else {
            superRecyclerView.hideMoreProgress();
        }
    }

    public abstract void loadData(int page);

    public abstract int getSpanCount();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed while recyclerView is still bound, because unbind sets it to null.
        recyclerView.removeMoreListener();
        recyclerView.setRefreshListener(null);
        unbinder.unbind();
    }
}
