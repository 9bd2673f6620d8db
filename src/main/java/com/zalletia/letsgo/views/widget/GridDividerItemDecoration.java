package com.zalletia.letsgo.views.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of space between the cells of a grid of spanCount columns, none along its outer
 * edges.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public GridDividerItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        setGridOffsets(outRect, parent.getChildAdapterPosition(view), spanCount, space, space);
    }

    /**
     * Splits each gap between the two cells beside it: e.g. 3 columns and 30 px give left/right
     * of 0/20, 10/10 and 20/0, so every gap is 30 px.
     */
    public static void setGridOffsets(Rect outRect, int position, int spanCount, int horizontalSpace, int verticalSpace) {
        int column = position % spanCount;
        outRect.left = column * horizontalSpace / spanCount;
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        outRect.top = position >= spanCount ? verticalSpace : 0;
    }
}
