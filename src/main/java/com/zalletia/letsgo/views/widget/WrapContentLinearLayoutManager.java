package com.zalletia.letsgo.views.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager for a list whose data changes while it is laid out: a layout
 * pass that finds the adapter out of step with the items it was told about (RecyclerView's
 * "Inconsistency detected" IndexOutOfBoundsException) is dropped, and the next pass lays out the
 * current data.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the adapter's next notify lays the list out again
        }
    }
}
