/*
 * Shows another append adapter's rows below a single placeholder header row by offsetting every
 * position by headerCount. getItemCount adds the header, getItemViewType gives header positions
 * the Integer.MIN_VALUE type and maps the rest to the wrapped adapter's positions, and
 * onCreateViewHolder and onBindViewHolder hand every non-header row to the wrapped adapter.
 * appendItems is overridden to pass new items to the wrapped adapter, so the item list lives
 * there.
 */
package com.zalletia.letsgo.views.adapter.base;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.letsgo.R;

import java.util.List;

/**
 * Wraps the original adapter and puts a placeholder header in front of its items.
 */
public class RecyclerViewMaterialAdapter<T, ADAPTER extends RecyclerViewAppendAdapter> extends RecyclerViewAppendAdapter<RecyclerView.ViewHolder, T> {

    private ADAPTER innerAdapter;
    /**
     * Rows reserved in front of the wrapped adapter's rows; every position mapping subtracts this.
     */
    private int headerCount = 1;

    public RecyclerViewMaterialAdapter(Activity activity, ADAPTER adapter) {
        // No item list is given to the base class; row data comes from the wrapped adapter.
        super(null, activity);
        innerAdapter = adapter;
        attachAdapter(adapter);
    }

    public ADAPTER getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * Copies the state and the items of the wrapped adapter.
     *
     * @param adapter the wrapped adapter
     */
    private void attachAdapter(ADAPTER adapter) {
        setAppendState(adapter.getAppendState());
        appendItems(adapter.getItems());
    }

    @Override
    public int getItemViewType(int position) {
        // With headerCount 1, position 0 is the header and position 3 maps to wrapped position 2.
        if (position < headerCount) {
            // onCreateViewHolder and onBindViewHolder switch on this value to recognise the header
            // row.
            return Integer.MIN_VALUE;
        } else {
            return innerAdapter.getItemViewType(position - headerCount);
        }
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + headerCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case Integer.MIN_VALUE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_view_pager_placeholder, parent, false);
                // RecyclerView.ViewHolder is abstract, so the placeholder needs an empty anonymous
                // subclass.
                viewHolder = new RecyclerView.ViewHolder(view) {
                };
                break;
            default:
                viewHolder = innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case Integer.MIN_VALUE:
                break;
            default:
                // Binding is skipped when there is no wrapped adapter or it has no items.
                if ((innerAdapter != null) && (innerAdapter.getItemCount() > 0)) {
                    innerAdapter.onBindViewHolder(holder, position - headerCount);
                }
        }
    }

    @Override
    public void appendItems(List<? extends T> items) {
        innerAdapter.appendItems(items);
    }
}
