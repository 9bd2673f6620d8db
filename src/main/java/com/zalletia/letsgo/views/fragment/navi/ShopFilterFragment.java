/*
 * Filter screen for shop lists. newInstance stores category names, their display titles, the
 * selected category and a filter list in the arguments; onCreate reads them back and puts a
 * category filter at the front of the inherited filter list. Each time content is built, a chosen
 * category is taken out of the selections to become the current category, and the remaining
 * selections go to the point-of-interest list.
 */
package com.zalletia.letsgo.views.fragment.navi;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalletia.letsgo.pojo.proto.feed.Filter;
import com.zalletia.letsgo.pojo.proto.feed.FilterItem;
import com.zalletia.letsgo.views.fragment.FilterFragment;
import com.zalletia.letsgo.views.fragment.poi.PoiListFragment;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopFilterFragment extends FilterFragment {
    public ArrayList<String> categories;
    public ArrayList<String> displayTitles;
    public String currentCategory;

    public static Fragment newInstance(ArrayList<String> categories,
                                       ArrayList<String> displayTitles,
                                       ArrayList<Filter> filters,
                                       String currentCategory) {

        Bundle args = new Bundle();
        args.putStringArrayList("ShopFilterFragment:category", categories);
        args.putStringArrayList("ShopFilterFragment:displayTitles", displayTitles);
        args.putString("ShopFilterFragment:current_category", currentCategory);
        args.putParcelableArrayList("FilterFragment:filters", filters);
        Fragment fragment = new ShopFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Fragment createContentFragment(HashMap<String, FilterItem> params) {
        // A category selection replaces currentCategory and is removed from the map, which changes
        // the caller's map too, so it is not passed again as an ordinary filter; with none chosen
        // the previous value, at first the one from the arguments, is kept. For {category: x,
        // price: y} the list opens on x with only y left for toNameList.
        if (CommonUtils.isPresent(params.get("category"))) {
            currentCategory = params.get("category").getName();
            params.remove("category");
        }
        return PoiListFragment.newInstance(currentCategory, toNameList(params));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categories = getArguments().getStringArrayList("ShopFilterFragment:category");
        displayTitles = getArguments().getStringArrayList("ShopFilterFragment:displayTitles");
        currentCategory = getArguments().getString("ShopFilterFragment:current_category");

        // Index 0 puts the category filter ahead of every other filter.
        filters.add(0, createFilter("category", "全部", categories, displayTitles));
    }
}
