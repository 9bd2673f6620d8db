/*
 * Builds one child view per adapter page inside TabStrip, a LinearLayout that is this scroller's
 * only child, and keeps it in step with the pager through PageListener. While the pager scrolls,
 * the strip gets the page position and fraction so the indicator is drawn between two tabs, and
 * the row scrolls by the same fraction of the tab's width. setCustomTabView and
 * setDistributeEvenly take effect only for tabs built by a later setViewPager; the indicator
 * colours can change at any time.
 */
package com.zalletia.letsgo.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs for a ViewPager, one per page titled by the adapter's getPageTitle. The
 * selected tab is underlined and kept in view; a tap on a tab shows its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int INDICATOR_HEIGHT_DIPS = 3;

    private final TabStrip tabStrip;
    /**
     * One instance, so it can be removed from the previous pager when another is set.
     */
    private final PageListener pageListener = new PageListener();
    private ViewPager viewPager;
    /**
     * 0 means no custom layout was set; each tab is then a bare TextView.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the scroller's full width when the tabs are narrower, which
        // the equal weights of setDistributeEvenly need.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each tab is inflated from layoutResId; its title goes into the TextView textViewId.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        this.tabViewLayoutId = layoutResId;
        this.tabViewTextViewId = textViewId;
    }

    /**
     * Colours of the indicator, used in turn from the first tab on.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.indicatorColors = colors;
        tabStrip.invalidate();
    }

    /**
     * true gives every tab the same share of the width.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs go first, so a null pager leaves the row empty.
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            // Detaches from the old pager, so its page changes no longer move this row.
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
            populateTabStrip();
            // Places the indicator under the current page without waiting for a scroll event.
            tabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        // Without an adapter the row stays empty until setViewPager is called again.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                // If the layout has no view with this id, titleView is null and the tab gets no
                // title.
                titleView = tabView.findViewById(tabViewTextViewId);
            } else {
                titleView = new TextView(getContext());
                tabView = titleView;
            }
            if (distributeEvenly) {
                // An inflated tab already has LinearLayout params generated by tabStrip; a bare
                // TextView has none, so new ones are made. Width 0 with weight 1 gives every tab
                // an equal share of the strip.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                }
                lp.width = 0;
                lp.weight = 1;
                tabView.setLayoutParams(lp);
            }
            if (titleView != null) {
                titleView.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Initial selected state; onPageSelected keeps it current afterwards.
            tabView.setSelected(i == viewPager.getCurrentItem());
            tabStrip.addView(tabView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Brings the current page's tab into view when this view joins a window.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * positionOffset here is in pixels, unlike the 0 to 1 fraction the pager reports.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        if (tabIndex < 0 || tabIndex >= tabStrip.getChildCount()) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        // keeps the tab a little off the left edge, so the previous tab still shows
        int targetScrollX = selectedChild.getLeft() + positionOffset;
        // E.g. tab 2 with left 300 and width 120 at rest scrolls to 240, leaving 60 px before it;
        // tab 0 at rest scrolls to 0, flush with the edge. HorizontalScrollView clamps the target
        // to the content.
        if (tabIndex > 0 || positionOffset > 0) {
            targetScrollX -= selectedChild.getWidth() / 2;
        }
        scrollTo(targetScrollX, 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Ignores pages that have no tab, e.g. when the adapter holds more pages than tabs
            // were built for.
            if (position < 0 || position >= tabStrip.getChildCount()) {
                return;
            }
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // E.g. halfway to the next page with a 120 px tab adds 60 px to the scroll.
            int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Kept so onPageSelected can tell a page change made while idle from one during a drag
            // or settle.
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // During a drag or settle onPageScrolled already moves the indicator and the row; only
            // an idle change is placed here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Sets every tab's selected state, so only the current one shows as selected.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(i == position);
            }
        }
    }

    /**
     * The row of tab views; draws the indicator under the selected tab, sliding it with the pager.
     */
    private static class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private final int indicatorHeight;
        /**
         * One colour used when setSelectedIndicatorColors is never called.
         */
        private int[] indicatorColors = new int[]{0xFF33B5E5};
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this the indicator would not be drawn.
            setWillNotDraw(false);
            // E.g. density 2 gives a 6 px indicator.
            indicatorHeight = (int) (INDICATOR_HEIGHT_DIPS * getResources().getDisplayMetrics().density);
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int childCount = getChildCount();
            // selectedPosition can lie past the last tab after a rebuild with fewer pages.
            if (childCount == 0 || selectedPosition >= childCount) {
                return;
            }
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            // The colour follows the selected position modulo the array length; with two colours
            // tabs 0, 2 and 4 get the first.
            int color = indicatorColors[selectedPosition % indicatorColors.length];
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                // slides towards the next tab
                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear blend between the two tabs; e.g. offset 0.25 from left 0 towards a next
                // left of 120 gives 30.
                left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
            }
            indicatorPaint.setColor(color);
            int height = getHeight();
            // A bar indicatorHeight tall along the strip's bottom edge.
            canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
        }
    }
}
