// Stand-in for astuetz's PagerSlidingTabStrip (the tab strip MaterialViewPager shows): one tab per page title of the
// ViewPager; a tap selects the page, the selected page's tab is marked.
package com.astuetz;

import android.content.Context;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerSlidingTabStrip extends HorizontalScrollView {
  private final LinearLayout tabs;

  public PagerSlidingTabStrip(Context context) {
    super(context);
    tabs = new LinearLayout(context);
    addView(tabs);
  }

  public void setViewPager(ViewPager pager) {
    tabs.removeAllViews();
    PagerAdapter adapter = pager.getAdapter();
    int count = adapter == null ? 0 : adapter.getCount();
    for (int i = 0; i < count; i++) {
      TextView tab = new TextView(getContext());
      tab.setText(adapter.getPageTitle(i));
      tab.setGravity(Gravity.CENTER);
      int pad = (int) (12 * getResources().getDisplayMetrics().density);
      tab.setPadding(pad, pad, pad, pad);
      final int position = i;
      tab.setOnClickListener(v -> pager.setCurrentItem(position));
      tabs.addView(tab);
    }
    select(pager.getCurrentItem());
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        select(position);
      }
    });
  }

  /**
   * Only flags each tab view as selected or not; unlike the library's strip, no indicator line is
   * drawn under the current tab.
   */
  private void select(int position) {
    for (int i = 0; i < tabs.getChildCount(); i++) tabs.getChildAt(i).setSelected(i == position);
  }
}
