/*
 * Builds a tabbed pager of post categories in which the third page is always an invitation list.
 * When the pager has no titles, onNoTitles draws tabs from the categories cached in the user
 * session and then checks the server list, rebuilding only if it differs; with no cache it waits
 * for the server. saveTabCategories is the shared path that turns a category list into names and
 * titles, calls setupPager and stores the list in the background.
 */
package com.zalletia.letsgo.views.fragment.navi;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.SearchCenterActivity;
import com.zalletia.letsgo.pojo.proto.TabCategory;
import com.zalletia.letsgo.views.fragment.InvitationListFragment;
import com.zalletia.letsgo.views.fragment.base.ViewPagerTabFragment;

import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.PostActions;
import app.util.RxUtils;
import app.im.UserSession;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class PostPagerFragment extends ViewPagerTabFragment {
    public static PostPagerFragment newInstance() {

        Bundle args = new Bundle();

        PostPagerFragment fragment = new PostPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CacheFragmentStatePagerAdapter createPagerAdapter(List<String> nameList, List<String> titleList) {
        return new TabPagerAdapter(getChildFragmentManager(), nameList, titleList);
    }

    @Override
    public boolean isDynamicTitles() {
        return true;
    }

    /**
     * Maps positions to pages: position 2 is always the invitation list, and every other position
     * is a post list for the name at that index, so names [a, b, c] become pages a, b, invitation,
     * c with getCount 4.
     */
    public static class TabPagerAdapter extends CacheFragmentStatePagerAdapter {
        public List<String> tabNames;
        public List<String> tabTitles;

        /**
         * The caller's lists are kept and inserted into directly, so they change too; each must
         * already hold at least two entries, or add at index 2 throws IndexOutOfBoundsException.
         */
        public TabPagerAdapter(FragmentManager fm, List<String> names, List<String> titles) {
            super(fm);
            this.tabNames = names;
            this.tabTitles = titles;
            // the invitation tab is always inserted as the third tab
            this.tabNames.add(2, "yueban");
            this.tabTitles.add(2, "约伴");
        }

        @Override
        public Fragment createItem(int position) {
            if (position == 2) {
                return InvitationListFragment.newInstance(0, false);
            }
            return PostFragment.newCategoryFragment(tabNames.get(position));
        }

        @Override
        public int getCount() {
            return tabNames.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    /**
     * 在更新之前和之后进行判断
     * @param nameList the old tab name list
     * @param categories the current server response
     * @throws Exception the exception
     */
    private void updateTabsIfChanged(List<String> nameList, List<TabCategory> categories) throws Exception {
        // 要检查的老tab和新tab
        boolean changed = categories.size() != nameList.size();
        // Equal counts still need a check at each position; names match ignoring case, so a and A
        // count as unchanged, while [a, b] against [a, c] differs at index 1.
        if (!changed) {
            // 分两种情况，比较名字和数量
            for (int i = 0; i < categories.size(); i++) {
                if (!categories.get(i).getName().equalsIgnoreCase(nameList.get(i))) {
                    changed = true;
                    break;
                }
            }
        }

        // Only a real difference rebuilds the pager and rewrites the cache, so an unchanged server
        // list leaves the tabs on screen alone.
        if (changed) {
            saveTabCategories(categories);
        }
    }

    /**
     * A non-empty cache gives an immediate pager and the request only confirms it; otherwise the
     * screen has no tabs until the server answers.
     */
    @Override
    public void onNoTitles() {
        List<TabCategory> cachedTabs = UserSession.getInstance().getCategories();
        if (CommonUtils.isNotEmptyList(cachedTabs)) {
            List<String> nameList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();
            for (TabCategory tabCategory : cachedTabs) {
                nameList.add(tabCategory.getName());
                titleList.add(tabCategory.getDisplayName());
            }
            setupPager(nameList, titleList);

            // nameList is captured here and compared later with the server response;
            // bindToLifecycle ends the subscription with this fragment's lifecycle.
            ServiceLocator.getPostRepository().getPostCategories().compose(bindToLifecycle())
                    .subscribe(categories -> updateTabsIfChanged(nameList, categories), this::showLoadError);
        } else {
            // 需要网络
            ServiceLocator.getPostRepository().getPostCategories().compose(bindToLifecycle())
                    .subscribe(this::saveTabCategories, this::showFetchError);
        }
    }

    private void showLoadError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    private void showFetchError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_home_tab, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Every item returns true, including unknown ids, which are only logged.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.create:
                PostActions.showDefaultPostSheet(getActivity());
                break;
            case R.id.btn_search:
                SearchCenterActivity.launch(getActivity());
                AnalyticsEvents.sendSimpleEvent("search_click");
                break;
            default:
                Logger.error("Unsupported type");
        }

        return true;
    }

    /**
     * The pager is rebuilt from the new list before the save starts, and the save's outcome is
     * only logged, so a failed save leaves new tabs on screen but the old cache.
     */
    public void saveTabCategories(List<TabCategory> categories) {
        List<String> nameList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (TabCategory tabCategory : categories) {
            nameList.add(tabCategory.getName());
            titleList.add(tabCategory.getDisplayName());
        }
        setupPager(nameList, titleList);

        UserSession.getInstance().saveCategories(categories)
                .compose(RxUtils.ioToIoTransformer())
                .subscribe(PostPagerFragment::onSaveSuccess, PostPagerFragment::onSaveError);


    }

    public static void onSaveSuccess(List<TabCategory> tabCategories) throws Exception {
        Logger.info("save post category");
    }

    public static void onSaveError(Throwable throwable) throws Exception {
        Logger.error("failed to save post category");
    }
}
