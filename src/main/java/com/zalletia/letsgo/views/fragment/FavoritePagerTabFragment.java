/*
 * Shows a user's favourites as pager tabs: feeds at position 0, points of interest at 1 and posts
 * at 2. The static tabTitles list is built once when the class loads. newInstance stores whatever
 * titles it is given plus the user id. createPagerAdapter then hands the titles and user id to the
 * nested adapter, which builds each tab's fragment on demand.
 */
package com.zalletia.letsgo.views.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.CommonUtils;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.zalletia.letsgo.views.fragment.base.ViewPagerTabFragment;
import com.zalletia.letsgo.views.fragment.feed.FavoriteFeedsFragment;
import com.zalletia.letsgo.views.fragment.poi.FavoritePoisFragment;
import com.zalletia.letsgo.views.fragment.post.FavoritePostsFragment;

import java.util.ArrayList;
import java.util.List;

public class FavoritePagerTabFragment extends ViewPagerTabFragment {

    /**
     * Filled once in the static block from CommonUtils.getTabTitle for positions 0 to 2. It is
     * shared by every instance and stays mutable as a public list.
     */
    public static final ArrayList<String> tabTitles = new ArrayList<>();

    static {
        tabTitles.add(CommonUtils.getTabTitle(0));
        tabTitles.add(CommonUtils.getTabTitle(1));
        tabTitles.add(CommonUtils.getTabTitle(2));
    }

    private static final String USER_ID_KEY = "FavoritePagerTabFragment:userId";
    public int userId;

    public static FavoritePagerTabFragment newInstance(ArrayList<String> tabTitles, int userId) {
        Bundle args = new Bundle();
        args.putStringArrayList("ViewPagerTabFragment:titles", tabTitles);
        args.putInt(USER_ID_KEY, userId);
        FavoritePagerTabFragment fragment = new FavoritePagerTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id reads as 0.
        userId = getArguments().getInt(USER_ID_KEY, 0);
    }

    @Override
    public CacheFragmentStatePagerAdapter createPagerAdapter(List<String> titles, List<String> displayTitles) {
        // displayTitles is not used here. Tab labels and the tab count both come from titles.
        return new FavoritePagerAdapter(getChildFragmentManager(), titles, userId);
    }

    public static class FavoritePagerAdapter extends CacheFragmentStatePagerAdapter {
        public int userId;
        public List<String> titles;

        public FavoritePagerAdapter(FragmentManager fm, List<String> titles, int userId) {
            super(fm);
            this.userId = userId;
            // Copied so later changes to the caller's list do not change the tab count or labels.
            this.titles = new ArrayList<>(titles);
        }

        @Override
        public Fragment createItem(int position) {
            // Positions past 2 fall back to the feeds tab. For example, with four titles, position
            // 3 shows a second feeds page.
            switch (position) {
                case 0:
                    return FavoriteFeedsFragment.newInstance(userId);
                case 1:
                    // The points-of-interest tab is built without the user id.
                    return FavoritePoisFragment.newInstance();
                case 2:
                    return FavoritePostsFragment.newInstance(userId);
                default:
                    return FavoriteFeedsFragment.newInstance(userId);
            }
        }

        @Override
        public int getCount() {
            // The tab count follows the titles list, not the three cases in createItem.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
