/*
 * Builds a screen with a back-arrow toolbar above a scrollable view. The toolbar slides out when a
 * gesture ends moving up and slides back when it ends moving down. onCreate inflates the layout
 * and binds the toolbar, then asks the subclass for the scroll view and registers for its
 * callbacks, so createScrollView runs after binding. Each animation frame moves the toolbar and
 * the scroll view by the same offset and resizes the scroll view to fill the space the toolbar
 * frees.
 */
package com.zalletia.letsgo.activities.base;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;

import com.nineoldandroids.view.ViewHelper;

public abstract class BaseAbarWithScrollBackActivity<S extends Scrollable> extends BaseABarActivity implements ObservableScrollViewCallbacks {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    public S scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before binding, because the toolbar is a required view and
        // the lookup throws without it.
        setContentView(getContentLayout());
        ButterKnife.bind(this);
        initActionBar();
        scrollView = createScrollView();
        scrollView.setScrollViewCallbacks(this);
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        //actionbar with back button as its indicator instead of drawerToggledButton
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    public abstract S createScrollView();

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (scrollState == ScrollState.UP) {
            if (isToolbarShown()) {
                hideToolbar();
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (isToolbarHidden()) {
                showToolbar();
            }
        }
    }

    public final void animateToolbarOffset(final float onscreenOffset ) {
        // Skips when already at the target offset, so repeated hide or show calls start no new
        // animation.
        if (ViewHelper.getTranslationY(toolbar) == onscreenOffset) {
            return;
        }
        // Runs for 200 ms starting from the current offset, so a move that was cut off continues
        // from where the toolbar stands.
        ValueAnimator tbAnim = ValueAnimator.ofFloat(ViewHelper.getTranslationY(toolbar), onscreenOffset).setDuration(200);
        tbAnim.addUpdateListener(this::applyAnimatedOffset);
        tbAnim.start();
    }

    private void applyAnimatedOffset(ValueAnimator animation) {
        float f = (float)animation.getAnimatedValue();
        ViewHelper.setTranslationY(toolbar, f);
        ViewHelper.setTranslationY((View)scrollView, f);
        FrameLayout.LayoutParams scrollViewLayoutParams = (FrameLayout.LayoutParams)((View)scrollView).getLayoutParams();
        // The height grows as the toolbar moves up. For example, offset -56, content height 1000
        // and top margin 56 give 56 + 1000 - 56 = 1000.
        scrollViewLayoutParams.height = (int)(-f) + getContentHeight() - scrollViewLayoutParams.topMargin;
        ((View)scrollView).requestLayout();
    }

    public final void hideToolbar() {
        // Shifting up by its own height puts the toolbar fully off screen; isToolbarHidden tests
        // for exactly this value.
        animateToolbarOffset(-toolbar.getHeight());
    }

    public final void showToolbar() {
        animateToolbarOffset(0);
    }

    public final boolean isToolbarHidden() {
        // These are exact float comparisons, so offsets in mid-animation count as neither hidden
        // nor shown, and onUpOrCancelMotionEvent then does nothing.
        return ViewHelper.getTranslationY(toolbar) == -toolbar.getHeight();
    }

    public final boolean isToolbarShown() {
        return ViewHelper.getTranslationY(toolbar) == 0;
    }
}
