package com.zalletia.letsgo.views.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a horizontally sliding list: edgeSpace before the first and after the last item,
 * dividerSpace between two items.
 */
public class SlideDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int edgeSpace;
    private final int dividerSpace;

    public SlideDividerItemDecoration(int edgeSpace, int dividerSpace) {
        this.edgeSpace = edgeSpace;
        this.dividerSpace = dividerSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? edgeSpace : dividerSpace;
        outRect.right = position == state.getItemCount() - 1 ? edgeSpace : 0;
    }
}
