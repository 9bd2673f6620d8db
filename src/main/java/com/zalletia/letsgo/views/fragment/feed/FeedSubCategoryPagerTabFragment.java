/*
 * Supplies a tab pager whose pages are feed lists, one per category string. The base class asks
 * createPagerAdapter for an adapter. The adapter builds each page on demand from the category at
 * that position, always with the same sort filter. The title at the same index labels the tab.
 */
package com.zalletia.letsgo.views.fragment.feed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.zalletia.letsgo.views.fragment.base.ViewPagerTabFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedSubCategoryPagerTabFragment extends ViewPagerTabFragment {
  @Override
  public CacheFragmentStatePagerAdapter createPagerAdapter(List<String> tabs,
      List<String> titles) {
    return new CategoryPagerAdapter(getChildFragmentManager(), tabs, titles);
  }

  /**
   * Keeps its own copies of both lists, so later changes to the caller's lists do not change the
   * page count or titles. titles must be at least as long as categories, or getPageTitle throws
   * for the later positions.
   */
  public static class CategoryPagerAdapter extends CacheFragmentStatePagerAdapter {

    public final List<String> categories;
    public List<String> titles;

    public CategoryPagerAdapter(FragmentManager fm, List<String> categories,
        List<String> categoryTitles) {
      super(fm);
      this.categories = new ArrayList<>(categories);
      this.titles = new ArrayList<>(categoryTitles);
    }

    @Override
    public Fragment createItem(int position) {
      return newFeedList(categories.get(position));
    }

    public final Fragment newFeedList(String category) {
      // Builds a fresh two-element filter list on every call, so no page shares a mutable list
      // with another.
      return FeedListFragment.newInstanceWithFilters(category,
          new ArrayList<>(Arrays.asList("sort_by", "default")), true);
    }

    @Override
    public int getCount() {
      return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }
  }
}
