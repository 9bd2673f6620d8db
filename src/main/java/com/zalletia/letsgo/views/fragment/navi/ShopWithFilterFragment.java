/*
 * Hosts the shop list for a category passed in the arguments. onCreate requests the sub-categories
 * and a filter list together, and once both arrive showCategoryFragment places either a plain feed
 * or a filter screen into the container. A single category gives the feed; any other count gives
 * the filter screen, with an all entry first and comments filters removed. The menu offers search.
 */
package com.zalletia.letsgo.views.fragment.navi;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.SearchCenterActivity;
import com.zalletia.letsgo.network.config.ConfigService;
import com.zalletia.letsgo.network.poi.PoiService;
import com.zalletia.letsgo.pojo.proto.config.CategoryInfo;
import com.zalletia.letsgo.pojo.proto.feed.Filter;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;
import com.zalletia.letsgo.views.fragment.feed.FeedListFragment;

import app.service.ServiceLocator;
import app.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import io.reactivex.Observable;

public class ShopWithFilterFragment extends BaseFragment {
    public String categoryName;
    public PoiService poiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.tag("ShopWithFilterUI");
        setHasOptionsMenu(true);

        categoryName = getArguments().getString("ShopWithFilterFragment:categoryName");

        ConfigService configService = ServiceLocator.getConfigService();
        poiService = ServiceLocator.getPoiService();
        // zip waits for one item from each request and pairs them, categories first and filters
        // second, so nothing is shown until both answer; an error from either goes to onLoadError.
        Observable.zip(
                poiService.getPoiSubCategories(),
                configService.getFilterListByType(3),
                Pair::new)
                .compose(bindToLifecycle())
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(this::onCategoriesLoaded, this::onLoadError);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_post_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shop_with_filter, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        setupContent();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void onLoadError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onCategoriesLoaded(Pair<List<CategoryInfo>, List<Filter>> pair) throws Exception {
        showCategoryFragment(pair.first, pair.second, categoryName);
    }

    public final void setupContent() {
    }

    public void showCategoryFragment(List<CategoryInfo> categories,
                                      List<Filter> filtersList,
                                      String categoryName) {
        Fragment fragment;
        // A single category needs no filters, so its feed is shown directly and categoryName goes
        // unused; zero categories take the other branch and give a filter screen whose only
        // category is all.
        if (categories.size() == 1) {
            fragment = FeedListFragment.newInstance(categories.get(0).getName());
        } else {
            // Capacity is one more than the category count to hold the all entry inserted at index
            // 0.
            ArrayList<String> names = new ArrayList<>(categories.size() + 1);
            ArrayList<String> displayTitles = new ArrayList<>(categories.size() + 1);

            for (CategoryInfo categoryInfo : categories) {
                names.add(categoryInfo.getName());
                displayTitles.add(categoryInfo.getDisplayName());
            }

            names.add(0, "all");
            displayTitles.add(0, "全部");

            ArrayList<Filter> filters = new ArrayList<>();
            // Stepping index back after a removal rechecks the slot the next element shifted into,
            // so [a, comments, comments, b] ends as [a, b]; this removes from the list in the
            // received pair itself.
            for (int index = 0; index < filtersList.size(); index++) {
                if (filtersList.get(index).getName().equalsIgnoreCase("comments")) {
                    filtersList.remove(index);
                    index--;
                }
            }
            filters.addAll(filtersList);

            fragment = ShopFilterFragment.newInstance(names, displayTitles, filters, categoryName);
        }

        replaceFragment(fragment);
    }

    /**
     * A null fragment is ignored. commitNowAllowingStateLoss applies the swap at once and does not
     * throw if state is already saved, since the data may arrive after that point.
     */
    public final void replaceFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment);
            ft.commitNowAllowingStateLoss();
        }
    }

    /**
     * Only search is handled; other ids are logged and still reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.btn_search:
                SearchCenterActivity.launch(getActivity());
                break;
            default:
                Logger.error("Unsupported type %d", menuItem.getItemId());
        }

        return true;
    }
}
