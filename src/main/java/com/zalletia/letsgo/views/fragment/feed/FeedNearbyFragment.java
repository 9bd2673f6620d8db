/*
 * Builds the filter bar for the nearby feed list and creates a nearby-type FeedListFragment under
 * it. newInstanceAt passes known coordinates through to that list. newInstance passes none, so the
 * list's lat and lng stay null and its first page load goes through the locating steps in
 * FeedListFragment.refreshFeeds.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalletia.letsgo.pojo.proto.feed.Filter;
import com.zalletia.letsgo.pojo.proto.feed.FilterItem;
import com.zalletia.letsgo.views.fragment.FilterFragment;

import config.ApiConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class FeedNearbyFragment extends FilterFragment {

    public String lat;
    public String lng;

    public static Fragment newInstance(ArrayList<Filter> filters) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("FilterFragment:filters", filters);
        Fragment fragment = new FeedNearbyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newInstanceAt(ArrayList<Filter> filters, String lat, String lng) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("FilterFragment:filters", filters);
        bundle.putString("FeedNearbyFragment:Lat", lat);
        bundle.putString("FeedNearbyFragment:Lng", lng);
        Fragment fragment = new FeedNearbyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Fragment createContentFragment(HashMap<String, FilterItem> selectedItems) {
        // Each call builds a new list from the current selection and carries the same coordinates.
        return FeedListFragment.newInstanceWithLocation(ApiConfig.FEED_TYPE_NEARBY,
                toNameList(selectedItems), lat, lng);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lat = getArguments().getString("FeedNearbyFragment:Lat");
        this.lng = getArguments().getString("FeedNearbyFragment:Lng");
        // The date filter is always appended at the end, after any inherited filters.
        filters.add(filters.size(), createFilter("date",
                "全部日期", Arrays.asList("all"),
                Arrays.asList("全部日期")));

        // Preselects sort_by as distance. When that name reaches the list's filter params,
        // FeedListFragment turns on distanceSort.
        selectedItems.put("sort_by", new FilterItem().withName("distance"));
    }
}
