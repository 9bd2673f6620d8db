/*
 * Passes the height measure spec for both dimensions, so the width is measured under the same
 * limits as the height.
 */
package com.zalletia.letsgo.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as wide as it is high.
 */
public class SquareHeightImageView extends AppCompatImageView {

    public SquareHeightImageView(Context context) {
        super(context);
    }

    public SquareHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. an exact height of 200 px gives a 200 by 200 px view, whatever width the parent
        // offered.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
