/*
 * Measures with the width spec for both dimensions, so the pager gets the same size limits each
 * way.
 */
package com.zalletia.letsgo.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as high as it is wide.
 */
public class SquareWidthViewPager extends ViewPager {

    public SquareWidthViewPager(Context context) {
        super(context);
    }

    public SquareWidthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. an exact width of 360 px gives a height of 360 px too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
