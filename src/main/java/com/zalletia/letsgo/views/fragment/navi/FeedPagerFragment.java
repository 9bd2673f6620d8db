/*
 * Shows one pager tab per feed category, with a toolbar search action and a popup for choosing a
 * sort order and a time filter. onNoTitles loads the categories from the config service, and city
 * events repeat that load. onCategoriesLoaded stores the categories and rebuilds the titles before
 * calling setupPager. createPagerAdapter builds a FeedPagerAdapter from the stored categories and
 * the current buildFilterParams result. The popup edits the shared selectedFilter and selectedSort
 * fields, and submitting hands the flattened list to the adapter and posts a FeedFilterEvent.
 * EventBus events also show or hide the filter bar by page index and jump to a category, applying
 * its sub-category.
 */
package com.zalletia.letsgo.views.fragment.navi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.SearchCenterActivity;
import com.zalletia.letsgo.pojo.proto.config.CategoryInfo;
import com.zalletia.letsgo.pojo.proto.feed.FilterItem;
import com.zalletia.letsgo.views.fragment.WebViewFragment;
import com.zalletia.letsgo.views.fragment.base.ViewPagerTabFragment;
import com.zalletia.letsgo.views.fragment.feed.FeedListFragment;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.UrlUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.adapter.OptionListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bean.CityUpdatedEvent;
import app.bean.CitySelectedEvent;
import app.bean.FeedCategoryEvent;
import app.bean.ViewPagerIndexEvent;
import app.bean.FeedFilterEvent;

import com.zyyoona7.lib.EasyPopup;

import app.service.ServiceLocator;
import logging.Logger;

public class FeedPagerFragment extends ViewPagerTabFragment implements Toolbar.OnMenuItemClickListener {
    public List<CategoryInfo> categories;

    @Nullable
    @BindView(R.id.filters_ll)
    public View filtersLl;

    @Nullable
    @BindView(R.id.feed_filter_iv)
    public ImageView feedFilterIv;

    /**
     * sortKeys and sortLabels are parallel arrays: the popup lists sortLabels in order and
     * selectSortOption takes the key and the label at the same position, so any reordering must be
     * done to both.
     */
    public static String[] sortKeys = new String[]{"default", "distance", "price", "new"};
    public static String[] sortLabels = new String[]{"智能排序", "离我最近", "价格最低", "最新上线"};

    /**
     * The order matches the filterButtons array in showFilterPopup and the fixed indices 0 to 3 in
     * the selectX methods; showFilterPopup also looks a key up here to restore its highlight.
     */
    public static String[] filterKeys = new String[]{"in_one_week", "in_one_month", "on_weekends", "near_the_end"};
    /**
     * Null means nothing is chosen. Both values outlive the popup, so reopening it restores them,
     * and buildFilterParams reads them for the initial adapter and on submit.
     */
    public FilterItem selectedFilter;
    public FilterItem selectedSort;

    public static FeedPagerFragment newInstance() {
        Bundle args = new Bundle();

        FeedPagerFragment fragment = new FeedPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_feed_pager;
    }

    @Override
    public boolean isDistributeEvenly() {
        return false;
    }

    @Override
    public boolean isDynamicTitles() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so menu_main's items appear only
        // once.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The toolbar gets the same menu, and its clicks reach onOptionsItemSelected through
        // onMenuItemClick.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setTitle(R.string.app_name);
        toolbar.setOnMenuItemClickListener(this);

        // filtersLl is an optional binding and is null when the layout has no filters_ll view.
        if (filtersLl != null) {
            filtersLl.setOnClickListener(this::onFilterClick);
        }
        return view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return onOptionsItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, so an unknown id is logged and still treated as handled.
        switch (item.getItemId()) {
            case R.id.action_search:
                SearchCenterActivity.launch(getActivity());
                AnalyticsEvents.sendSimpleEvent("search_click");
                break;

            default:
                Logger.error("Unsupported type %d", item.getItemId());
                break;
        }
        return true;
    }

    private void onFilterClick(View v) {
        showFilterPopup();
    }

    @Override
    public CacheFragmentStatePagerAdapter createPagerAdapter(final List<String> titles,
                                                             final List<String> displayTitles) {
        // The titles arguments are not used; pages come from the categories field, which must be
        // set before this runs (onCategoriesLoaded sets it before setupPager).
        return new FeedPagerAdapter(getChildFragmentManager(), categories, buildFilterParams());
    }

    /**
     * Builds one page per category. filterParams only reaches list pages created after it is set.
     */
    public static class FeedPagerAdapter extends CacheFragmentStatePagerAdapter {
        public final List<CategoryInfo> categories;
        public List<String> filterParams;

        public FeedPagerAdapter(FragmentManager fragmentManager, List<CategoryInfo> categories,
                                List<String> filterParams) {
            super(fragmentManager);
            this.categories = categories;
            this.filterParams = filterParams;
        }

        @Override
        public Fragment createItem(int position) {
            Fragment fragment;

            String title = categories.get(position).getName();
            // The name "recommendation" (case ignored) gets the main list; a category with a URL
            // gets a web page; any other category gets a filtered list page.
            if (title.equalsIgnoreCase("recommendation")) {
                fragment = FeedMainListFragment.newInstance();
            } else {
                if (CommonUtils.isPresent(categories.get(position).getUrl())) {
                    String url = categories.get(position).getUrl();
                    // The page is built from the URL as stored, including any sub_category from
                    // updateCategoryUrl. The stored URL then loses that parameter, so a later
                    // rebuild of this page does not reuse the old sub-category.
                    categories.get(position).setUrl(UrlUtils.removeQueryParameter(url, "sub_category"));
                    fragment = WebViewFragment.newInstance(url);
                } else {
                    // The page gets its own copy of the current list, so changes to the adapter's
                    // filters after this do not reach it.
                    fragment = FeedListFragment.newInstanceWithFilters(title, new ArrayList<>(filterParams), true);
                }
            }
            return fragment;
        }

        /**
         * Only stores the sub-category on the category URL, and only when both are non-empty; it
         * takes effect when createItem() next builds that page.
         */
        public void updateCategoryUrl(int position, String subCategory) {
            CategoryInfo category = categories.get(position);

            if (!CommonUtils.isEmpty(subCategory) && !CommonUtils.isEmpty(category.getUrl())) {
                category.setUrl(UrlUtils.setQueryParameter(category.getUrl(), "sub_category", subCategory));
            }
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        public void setFilterParams(List<String> filterParams) {
            this.filterParams = filterParams;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getDisplayName();
        }
    }

    @Override
    public void onNoTitles() {
        // On success, onCategoriesLoaded rebuilds the tabs; on failure, onLoadError runs.
        // bindToLifecycle ties the subscription to this fragment's lifecycle. City events call
        // this too, so a city change reloads the tabs.
        ServiceLocator.getConfigService().getFeedCategories()
                .compose(bindToLifecycle())
                .subscribe(this::onCategoriesLoaded, this::onLoadError);
    }


    @Subscribe
    public void onEvent(CityUpdatedEvent holder) {
        onNoTitles();
    }

    @Subscribe
    public void onEvent(CitySelectedEvent holder) {
        onNoTitles();
    }

    private void onLoadError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    public void onCategoriesLoaded(List<CategoryInfo> categories) {
        // New lists that parallel categories by index; onEvent(FeedCategoryEvent) finds a tab by
        // looking up a category name in titles.
        this.titles = new ArrayList<>();
        this.displayTitles = new ArrayList<>();
        this.categories = categories;

        for (CategoryInfo category : categories) {
            this.titles.add(category.getName());
            this.displayTitles.add(category.getDisplayName());
        }
        setupPager(titles, displayTitles);
    }

    public final void showFilterPopup() {
        final EasyPopup popupDialog = new EasyPopup(getContext());

        popupDialog.setContentView(R.layout.feed_popup_menu)
                .setFocusAndOutsideEnable(true)
                .setWidth(PostActions.getScreenWidth())
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .createPopup();

        ListView sortsLv = (ListView) popupDialog.getView(R.id.sorts_lv);

        // This is -1 when no sort is chosen or its name is not in sortKeys; for example, a
        // selectedSort named "price" gives 2.
        int selectedIndex = CommonUtils.isPresent(selectedSort) ? Arrays.asList(sortKeys).indexOf(selectedSort.getName()) : -1;

        final OptionListAdapter optionAdapter = new OptionListAdapter(getActivity(),
                new ArrayList<>(Arrays.asList(sortLabels)), selectedIndex);
        sortsLv.setAdapter(optionAdapter);
        sortsLv.setOnItemClickListener((parent, view, position, id) -> {
            selectSortOption(optionAdapter, parent, view, position, id);
        });

        final TextView tvInWeek = (TextView) popupDialog.getView(R.id.tv_in_week);
        final TextView tvInMonth = (TextView) popupDialog.getView(R.id.tv_in_month);
        final TextView tvOnWeekends = (TextView) popupDialog.getView(R.id.tv_on_sat_sun);
        final TextView tvNearTheEnd = (TextView) popupDialog.getView(R.id.tv_near_the_end);
        // Same order as filterKeys, so a key's index picks its button.
        final TextView[] filterButtons = new TextView[]{tvInWeek, tvInMonth, tvOnWeekends, tvNearTheEnd};
        final Button resetButton = (Button) popupDialog.getView(R.id.feed_reset);
        final Button submitButton = (Button) popupDialog.getView(R.id.feed_submit);

        // Restores the highlight of an earlier choice; a name missing from filterKeys gives -1 and
        // leaves all buttons unhighlighted.
        if (CommonUtils.isPresent(selectedFilter)) {
            int selectedFilterIndex = Arrays.asList(filterKeys).indexOf(selectedFilter.getName());
            if (selectedFilterIndex >= 0) {
                highlightSelectedFilter(filterButtons, filterButtons[selectedFilterIndex]);
            }
        }

        tvInWeek.setOnClickListener(v -> selectInOneWeek(filterButtons, tvInWeek, v));
        tvInMonth.setOnClickListener(v -> selectInOneMonth(filterButtons, tvInMonth, v));
        tvOnWeekends.setOnClickListener(v -> selectOnWeekends(filterButtons, tvOnWeekends, v));
        tvNearTheEnd.setOnClickListener(v -> selectNearTheEnd(filterButtons, tvNearTheEnd, v));
        resetButton.setOnClickListener(v -> resetFilters(filterButtons, optionAdapter, v));
        submitButton.setOnClickListener(v -> submitFilters(popupDialog, v));

        // The icon shows as active only while the popup is open; the dismiss listener sets it
        // back.
        feedFilterIv.setImageResource(R.drawable.filter_active);
        popupDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                feedFilterIv.setImageResource(R.drawable.filter_inactive);
            }
        });

        popupDialog.showAtAnchorView(slidingTabs, 2, 0, 0, 0);
    }

    private void selectSortOption(OptionListAdapter optionAdapter, AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes both parallel arrays; for example, row 1 gives the key
        // "distance" and its label.
        selectedSort = new FilterItem().withName(sortKeys[position]).withDisplayName(sortLabels[position]);
        optionAdapter.setSelectedIndex(position);
        optionAdapter.notifyDataSetChanged();
    }

    private void selectInOneWeek(TextView[] filterButtons, TextView tvInWeek, View v) {
        selectedFilter = new FilterItem().withName(filterKeys[0]);
        highlightSelectedFilter(filterButtons, tvInWeek);
    }

    private void selectInOneMonth(TextView[] filterButtons, TextView tvInMonth, View v) {
        selectedFilter = new FilterItem().withName(filterKeys[1]);
        highlightSelectedFilter(filterButtons, tvInMonth);
    }

    private void selectOnWeekends(TextView[] filterButtons, TextView tvOnWeekends, View v) {
        selectedFilter = new FilterItem().withName(filterKeys[2]);
        highlightSelectedFilter(filterButtons, tvOnWeekends);
    }

    private void selectNearTheEnd(TextView[] filterButtons, TextView tvNearTheEnd, View v) {
        selectedFilter = new FilterItem().withName(filterKeys[3]);
        highlightSelectedFilter(filterButtons, tvNearTheEnd);
    }

    public void highlightSelectedFilter(TextView[] filterButtons, TextView targetFilterButton) {
        for (TextView button : filterButtons) {
            if (button == targetFilterButton) {
                button.setTextColor(ContextCompat.getColor(getContext(), R.color.white_1000));
                button.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_1000));
            } else {
                button.setTextColor(ContextCompat.getColor(getContext(), R.color.red_400));
                button.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_dark_1000));
            }
        }
    }

    private void resetFilters(TextView[] filterButtons, OptionListAdapter optionAdapter, View v) {
        // Reset only clears the choices and the popup's state; the feed keeps its old parameters
        // until the user submits.
        if (selectedFilter != null || selectedSort != null) {
            selectedFilter = null;
            selectedSort = null;
            // A null target matches no button, so every button gets the unselected colors.
            highlightSelectedFilter(filterButtons, null);
            optionAdapter.setSelectedIndex(-1);
            optionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With neither a time filter nor a sort chosen, the list is empty and is still sent, clearing
     * the feed's filters.
     */
    private void submitFilters(EasyPopup popupDialog, View v) {
        List<String> filterParams = buildFilterParams();
        if (filterParams != null) {
            Logger.debug("select filter --> " + filterParams.toString());
            FeedPagerAdapter pagerAdapter = (FeedPagerAdapter) pager.getAdapter();
            if (pagerAdapter != null) {
                pagerAdapter.setFilterParams(filterParams);

                String category = "";
                if (CommonUtils.isNotEmptyList(categories)) {
                    // This is the name of the current tab's category, or "" when no categories are
                    // loaded.
                    category = categories.get(pager.getCurrentItem()).getName();
                }
                EventBus.getDefault().post(new FeedFilterEvent(filterParams, category));
            }
            popupDialog.dismiss();
        }
    }

    /**
     * Flattens the choices into key/value pairs. For example, the filter in_one_week with the sort
     * price gives ["time", "in_one_week", "sort_by", "price"], and no choices give an empty list.
     * Each call returns a new list.
     */
    public final List<String> buildFilterParams() {
        List<String> filterParams = new ArrayList<>();
        if (selectedFilter != null) {
            filterParams.add("time");
            filterParams.add(selectedFilter.getName());
        }
        if (selectedSort != null) {
            filterParams.add("sort_by");
            filterParams.add(selectedSort.getName());
        }
        return filterParams;
    }

    @Subscribe
    public void handleOnViewPagerIndexChangeEvent(ViewPagerIndexEvent holder) {
        int position = holder.value;
        // Page 0 hides the filter bar and removes the tabs' right padding; any later page shows
        // the bar and pads the tabs 30dp on the right to leave room for it.
        if (position > 0) {
            filtersLl.setVisibility(View.VISIBLE);
            slidingTabs.setPadding(0, 0, (int) PostActions.dpToPx(30.0f), 0);
        } else {
            slidingTabs.setPadding(0, 0, 0, 0);
            filtersLl.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(FeedCategoryEvent holder) {

        Logger.debug("select category " + holder.category  + holder.subCategory);
        // The lookup uses category names, not display names; an unknown name gives -1, and the
        // event is ignored.
        int categoryIndex = titles.indexOf(holder.category);

        if (categoryIndex >= 0) {
            FeedPagerAdapter pagerAdapter = (FeedPagerAdapter) pager.getAdapter();
            if (pagerAdapter != null) {

                // If the adapter's cached page at that index is a web page, it reloads at once
                // with sub_category set. Otherwise the sub-category is stored on the category URL,
                // and createItem uses it when it builds that page.
                Fragment fragment = ((FeedPagerAdapter) pager.getAdapter()).getItemAt(categoryIndex);
                if (fragment instanceof WebViewFragment) {
                    WebViewFragment webViewFragment = (WebViewFragment) fragment;
                    String url = webViewFragment.getUrl();
                    url = UrlUtils.setQueryParameter(url, "sub_category", holder.subCategory);
                    webViewFragment.loadUrl(url);
                }
                else {
                    pagerAdapter.updateCategoryUrl(categoryIndex, holder.subCategory);
                }

            }

            // The tab switches after the URL is updated, so a page created by the switch already
            // sees the sub-category.
            pager.setCurrentItem(categoryIndex);

        }


    }

}
