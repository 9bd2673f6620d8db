/*
 * Shows points of interest through its base class's filter screen. It seeds the selected filters
 * with a distance sort and turns the chosen filters into a POI list fragment.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalletia.letsgo.pojo.proto.feed.Filter;
import com.zalletia.letsgo.pojo.proto.feed.FilterItem;
import com.zalletia.letsgo.views.fragment.FilterFragment;
import com.zalletia.letsgo.views.fragment.poi.PoiListFragment;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.CommonUtils;

public class PoiNearbyFragment extends FilterFragment {

  public static Fragment newInstance(ArrayList<Filter> filters) {
    Bundle args = new Bundle();
    Fragment fragment = new PoiNearbyFragment();
    args.putParcelableArrayList("FilterFragment:filters", filters);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Fragment createContentFragment(HashMap<String, FilterItem> filterItems) {
    // Takes the category out of the filters, defaulting to "all", and removes it from the map so
    // that toNameList passes on only the rest. For example, {category: X, sort_by: distance}
    // yields X's name plus a list built from sort_by alone. The removal changes the map the caller
    // passed in.
    String category = "all";
    if (CommonUtils.isPresent(filterItems.get("category"))) {
      category = filterItems.get("category").getName();
      filterItems.remove("category");
    }
    return PoiListFragment.newInstance(category, toNameList(filterItems));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after the base class's onCreate and puts a sort_by entry named distance into
    // selectedItems.
    selectedItems.put("sort_by", new FilterItem().withName("distance"));
  }
}
