package com.zalletia.letsgo.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that takes the height of all its rows, so it can sit in a scrolling page, and that can
 * click an item from code (BuyTicketActivity preselects the first play and price).
 */
public class ExpendedGridView extends GridView {

    public ExpendedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * Clicks the item at the adapter position as a tap would: the item click listener gets it.
     */
    public boolean clickChildAt(int position) {
        return performItemClick(getChildAt(position - getFirstVisiblePosition()), position,
                getItemIdAtPosition(position));
    }
}
