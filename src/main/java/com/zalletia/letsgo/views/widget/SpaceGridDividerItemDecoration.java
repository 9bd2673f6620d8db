/*
 * Reads the grid's column count and leaves the offsets of each cell to
 * GridDividerItemDecoration.setGridOffsets, passing the cell's adapter position and both gaps.
 */
package com.zalletia.letsgo.views.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a GridLayoutManager list: horizontalSpace between columns,
 * verticalSpace between rows, none along the outer edges.
 */
public class SpaceGridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceGridDividerItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The list must use a GridLayoutManager; any other layout manager fails this cast with
        // ClassCastException.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridDividerItemDecoration.setGridOffsets(outRect, parent.getChildAdapterPosition(view), spanCount, horizontalSpace, verticalSpace);
    }
}
