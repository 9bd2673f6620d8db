/*
 * A base fragment that puts a drop-down filter menu above a content area and rebuilds the content
 * fragment each time a filter option is picked. onCreate reads the filters from the arguments.
 * onCreateView binds the menu, installs the adapter when there are filters and shows a first
 * content fragment built from an empty selection. The adapter reports picks through onItemChosen,
 * which records each pick by filter name in selectedItems and asks the subclass's
 * createContentFragment for a fresh child. createFilter and toNameList help subclasses build
 * Filter objects and flatten the current selection.
 */
package com.zalletia.letsgo.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import listener.FilterItemListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baiiu.filter.DropDownMenu;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.feed.Filter;
import com.zalletia.letsgo.pojo.proto.feed.FilterItem;
import com.zalletia.letsgo.views.adapter.DropMenuAdapter;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class FilterFragment extends BaseFragment implements FilterItemListener<FilterItem> {
    @BindView(R.id.dropDownMenu)
    public DropDownMenu dropDownMenu;

    /**
     * Read from the "FilterFragment:filters" argument in onCreate; onItemChosen uses the adapter's
     * index to look up a filter here, so the list order must match the menu's tabs.
     */
    public ArrayList<Filter> filters;
    public DropMenuAdapter dropMenuAdapter;
    /**
     * Holds the latest pick per filter name; a new pick for the same filter replaces the old one.
     * It is emptied again whenever onCreate runs.
     */
    public HashMap<String ,FilterItem> selectedItems;

    /**
     * Receives the live selectedItems map itself, not a copy, each time the content is rebuilt.
     */
    public abstract Fragment createContentFragment(HashMap<String ,FilterItem> selectedItems);

    public Filter createFilter(String name, String displayName,
                                  List<String> valueList,
                                  List<String> optionsList) {
        // valueList and optionsList are read in parallel by index, so optionsList must be at least
        // as long as valueList or get(i) throws. For example, values ["new","hot"] and options
        // ["Newest","Hottest"] give two items: the first has name "new" and both display and
        // selected name "Newest".
        ArrayList<FilterItem> options = new ArrayList<>();
        for (int i = 0; i< valueList.size();i++){
            String value = valueList.get(i);
            String option = optionsList.get(i);
            options.add(new FilterItem().withName(value).withDisplayName(option).withSelectedName(option));
        }
        return new Filter()
                .withName(name)
                .withDisplayName(displayName)
                .withItems(options);
    }

    /**
     * Flattens the map into alternating key and item-name entries, so {"sort" -> item named "new"}
     * becomes ["sort","new"]. Pair order follows HashMap iteration, not the order of the picks,
     * and a null item value would throw.
     */
    public ArrayList<String> toNameList(HashMap<String , FilterItem> itemMap){
        ArrayList<String> filters = new ArrayList<>();
        for (String key : itemMap.keySet()){
            FilterItem item = itemMap.get(key);
            filters.add(key);
            filters.add(item.getName());
        }
        return filters;
    }

    public final void initMenu() {
        // Needs both filters and the bound dropDownMenu, so it may only run after ButterKnife.bind
        // in onCreateView.
        dropMenuAdapter = new DropMenuAdapter(getContext(), filters, this);
        dropDownMenu.setMenuAdapter(dropMenuAdapter);
    }

    @Override
    public void onItemChosen(int index, FilterItem filterItem) {
        // For the filter named "comments", the tab label is left unchanged and the menu stays
        // open. The pick is still stored and the content is still refreshed.
        if (!filters.get(index).getName().equals("comments")) {
            dropDownMenu.setPositionIndicatorText(index, filterItem.getSelectedName());
            dropDownMenu.close();
        }
        selectedItems.put(filters.get(index).getName(),filterItem);
        refreshContentFragment();
    }

    public void refreshContentFragment() {
        // A new child fragment is created on every call, even when the selection has not changed.
        Fragment contentFragment = createContentFragment(selectedItems);
        // The commit runs immediately and does not throw if state was already saved, so a pick
        // made late in the lifecycle still swaps the content.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame_layout, contentFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        this.filters = getArguments().getParcelableArrayList("FilterFragment:filters");
        this.selectedItems = new HashMap<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_travel_list, container, false);
        // The binding must exist before initMenu and refreshContentFragment touch dropDownMenu and
        // the content frame.
        this.unbinder = ButterKnife.bind(this, view);
        // With no filters, no adapter is installed, but the content fragment below is still shown.
        if (CommonUtils.isNotEmptyList(filters)) {
            initMenu();
        }
        refreshContentFragment();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown and clears dropDownMenu; unbinding a second time
        // would throw.
        unbinder.unbind();
    }
}
