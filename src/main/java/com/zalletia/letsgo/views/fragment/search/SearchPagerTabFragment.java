/*
 * Hosts a two-tab pager for search results: tab 0 shows ComboSearchFragment and tab 1
 * BusinessSearchFragment, each created with the query and city. The query and city travel in the
 * arguments but are copied into static fields in onCreateView, and the static TabPagerAdapter
 * reads them back through getQueryString and getCity when it creates a page. These values are
 * therefore shared by all instances and reflect whichever instance last created its view.
 */
package com.zalletia.letsgo.views.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.views.fragment.base.ViewPagerTabFragment;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchPagerTabFragment extends ViewPagerTabFragment {

    /**
     * Filled once when the class loads with two labels; the initial capacity of 3 adds no entries.
     */
    public static final ArrayList<String> tabTitles = new ArrayList<String>(3);
    static {
        tabTitles.add(CommonUtils.getOrderLabel(0));
        tabTitles.add(CommonUtils.getOrderLabel(1));
    }

    public static String queryString;
    public static CityInfo city;

    public static SearchPagerTabFragment newInstance(String queryString, CityInfo city) {
        Bundle args = new Bundle();
        SearchPagerTabFragment fragment = new SearchPagerTabFragment();
        args.putStringArrayList("ViewPagerTabFragment:titles", tabTitles);
        args.putString("SearchPagerTabFragment:queryString", queryString);
        args.putParcelable("SearchPagerTabFragment:city", city);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        interceptionFrameLayout.setPadding(0,0,0,0);

        // createItem reads these statics, so they must be set before the pager asks for pages; an
        // absent query becomes the empty string, while an absent city stays null.
        queryString = getArguments().getString("SearchPagerTabFragment:queryString", "");
        city = getArguments().getParcelable("SearchPagerTabFragment:city");
        return view;
    }

    @Override
    public CacheFragmentStatePagerAdapter createPagerAdapter(List<String> titles, List<String> displayTitles) {
        // Only titles is used; displayTitles is ignored.
        return new TabPagerAdapter(getChildFragmentManager(), titles);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_simple_tab_with_placeholder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static String getQueryString() {
        return queryString;
    }

    public static CityInfo getCity() {
        return city;
    }

    public static class TabPagerAdapter extends CacheFragmentStatePagerAdapter {
        public final List<String> titles;

        public TabPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = new ArrayList<String>(titles);
        }

        @Override
        public Fragment createItem(int position) {
            // Positions 0 and 1 map to the two result tabs; any other position falls through to an
            // argument-less FeedsSearchFragment, which takes its city from the session.
            switch (position) {
                case 0:
                    return ComboSearchFragment.newInstance(getQueryString(), getCity());
                case 1:
                    return BusinessSearchFragment.newInstanceWithQuery(getQueryString(), getCity());
            }

            return FeedsSearchFragment.newInstance();
        }

        @Override
        public int getCount() {
            // The count follows the titles copied in the constructor, so the two labels from
            // tabTitles give two pages.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
