/*
 * Shows the search screen as a pager of three search pages. The static tabTitles list is meant to
 * be passed to newInstance, which stores it in the fragment arguments, and createAdapter builds a
 * NavigationAdapter from the titles it is given. The adapter takes its page count from the titles
 * but picks each page by position in a fixed switch. So title i is paired with the feeds, user or
 * tag search page only while both orders agree.
 */
package com.zalletia.letsgo.views.fragment.search;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.zalletia.letsgo.utils.Utils;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;
import com.zalletia.letsgo.views.fragment.base.ViewPagerTabFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchViewPagerTabFragment extends ViewPagerTabFragment {

    /**
     * Positions 0 to 2 line up with the pages built in NavigationAdapter.createItem, so titles and pages
     * stay paired only while this order is kept.
     */
    public static final ArrayList<String> tabTitles = new ArrayList<>();

    static {
        // Filled once when the class loads, so the three titles are fixed for the life of the
        // process and shared by every instance.
        tabTitles.add(Utils.getTargetTypeName(0));
        tabTitles.add(Utils.getTargetTypeName(1));
        tabTitles.add(Utils.getTargetTypeName(2));
    }

    @Override
    public CacheFragmentStatePagerAdapter createAdapter(
            List<String> titles,
            List<String> pages) {
        // The child fragment manager nests the page fragments in this fragment rather than in the
        // activity.
        return new NavigationAdapter(getChildFragmentManager(), titles);
    }

    public static SearchViewPagerTabFragment newInstance(ArrayList<String> tabTitles) {
        Bundle args = new Bundle();
        args.putStringArrayList("ViewPagerTabFragment:titles", tabTitles);
        SearchViewPagerTabFragment fragment = new SearchViewPagerTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private static class NavigationAdapter extends CacheFragmentStatePagerAdapter {

        private List<String> titles;

        public NavigationAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            // Copied so that later changes to the caller's list cannot change the page count.
            this.titles = new ArrayList<>(titles);
        }

        // Creates the search page shown at the given tab position
        @Override
        protected Fragment createItem(int i) {
            SearchBaseFragment fragment;
            switch (i) {
                case 0:
                    fragment = FeedsSearchFragment.newInstance();
                    break;
                case 1:
                    fragment = UserSearchFragment.newInstance();
                    break;
                case 2:
                    fragment = TagSearchFragment.newDefaultInstance();
                    break;
                // Any position past 2 can only come from a list of more than three titles, and it
                // falls back to another feeds search page.
                default:
                    fragment = FeedsSearchFragment.newInstance();
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles.get(i);
        }
    }
}
