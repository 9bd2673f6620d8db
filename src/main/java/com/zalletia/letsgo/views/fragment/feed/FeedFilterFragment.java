/*
 * Builds the filter bar for a feed category and the feed list shown under it. onCreate reads the
 * category lists and the current category from the arguments, then adds a category filter and a
 * date filter to the inherited filters. createContentFragment turns the selected items into a
 * FeedListFragment for the chosen category.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.CommonUtils;

import com.zalletia.letsgo.pojo.proto.feed.Filter;
import com.zalletia.letsgo.pojo.proto.feed.FilterItem;
import com.zalletia.letsgo.views.fragment.FilterFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class FeedFilterFragment extends FilterFragment {

    public ArrayList<Integer> layouts;
    public ArrayList<String> categories;
    public ArrayList<String> displayTitles;
    public String currentCategory;

    public static Fragment newInstance(ArrayList<Filter> filters, String current_category) {
        Bundle bundle = new Bundle();
        bundle.putString("FeedFilterFragment:current_category", current_category);
        bundle.putParcelableArrayList("FilterFragment:filters", filters);
        Fragment fragment = new FeedFilterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Fragment createContentFragment(HashMap<String, FilterItem> selectedItems) {
        // A selected category item replaces the current category, and the new value is kept for
        // later calls.
        if (CommonUtils.isPresent(selectedItems.get("category"))) {
            currentCategory = selectedItems.get("category").getName();
        }

        if (CommonUtils.isNotEmptyList(categories)) {
            // Picks the layout for the category. An unknown category falls back to index 0,
            // negative layouts count as 0, and only layout 2 turns on leftFlash. Example:
            // categories [a, b] with layouts [1, 2] and current b gives index 1, type 2 and
            // leftFlash true. Current c gives index 0, type 1 and false.
            int index = categories.indexOf(currentCategory);
            index = index < 0 ? 0 : index;
            int type = layouts.get(index);
            type = type < 0 ? 0 : type;

            return FeedListFragment.newInstanceWithFilters(currentCategory,
                    toNameList(selectedItems), type == 2);
        } else {
            // With no category list, leftFlash is always true.
            return FeedListFragment.newInstanceWithFilters(currentCategory,
                    toNameList(selectedItems), true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layouts = getArguments().getIntegerArrayList("FeedFilterFragment:layouts");
        this.categories = getArguments().getStringArrayList("FeedFilterFragment:categories");
        this.displayTitles = getArguments().getStringArrayList("FeedFilterFragment:displayTitles");
        currentCategory = getArguments().getString("FeedFilterFragment:current_category");

        if (CommonUtils.isNotEmptyList(categories)) {
            // Inserting the category filter at index 0 makes filters non-empty, so the date check
            // below then passes for every category except tuijian.
            filters.add(0, createFilter("category", "全部", categories, displayTitles));
        }

        if (!currentCategory.equals("tuijian") && CommonUtils.isNotEmptyList(filters)) {
            filters.add(filters.size(), createFilter("date",
                    "全部日期", Arrays.asList("all"), Arrays.asList("全部日期")));
        }
    }
}
