// Stand-in for florent37's MaterialViewPager (not served): a header (image under a colour, with the toolbar), a tab
// strip and a ViewPager, stacked; the header hides while a registered list is scrolled down and shows at its top.
package com.github.florent37.materialviewpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

public class MaterialViewPager extends LinearLayout {
  private final FrameLayout header;
  private final ImageView headerImage;
  private final View headerColor;
  private final Toolbar toolbar;
  private final PagerSlidingTabStrip tabStrip;
  private final ViewPager viewPager;

  public MaterialViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    // The header height is fixed at 200dp here and the XML attributes are not read, unlike the
    // library, which takes the header height and colour from the view's attributes.
    int headerHeight = (int) (200 * getResources().getDisplayMetrics().density);
    header = new FrameLayout(context);
    headerImage = new ImageView(context);
    headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    header.addView(headerImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    headerColor = new View(context);
    header.addView(headerColor, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    toolbar = new Toolbar(context);
    header.addView(toolbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
    tabStrip = new PagerSlidingTabStrip(context);
    addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    viewPager = new ViewPager(context);
    viewPager.setId(View.generateViewId());
    addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
  }

  public Toolbar getToolbar() {
    return toolbar;
  }

  public ViewPager getViewPager() {
    return viewPager;
  }

  public PagerSlidingTabStrip getPagerTitleStrip() {
    return tabStrip;
  }

  public void setImageDrawable(Drawable drawable, int fadeDuration) {
    headerImage.setImageDrawable(drawable);
    headerImage.setAlpha(0f);
    headerImage.animate().alpha(1f).setDuration(fadeDuration).start();
  }

  public void setColor(int color, int fadeDuration) {
    headerColor.setBackgroundColor(color);
    headerColor.setAlpha(0f);
    headerColor.animate().alpha(0.5f).setDuration(fadeDuration).start();
  }

  void setHeaderShown(boolean shown) {
    // Here the header simply switches between shown and gone, whereas the library moves it along
    // with the list's scroll.
    header.setVisibility(shown ? VISIBLE : GONE);
  }
}
