/*
 * Hosts a tabbed pager of feed lists with a search action and a city-selection action in the
 * options menu. newInstance stores the tab titles and display titles under ViewPagerTabFragment
 * keys. createAdapter wraps them in NavigationAdapter. That adapter puts a fixed home-recommend
 * tab in front of the given titles and builds one FeedListFragment per tab, passing the title as
 * its location.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.zalletia.letsgo.Config;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.LocationSelectActivity;
import com.zalletia.letsgo.activities.SearchActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.utils.ReportUtil;
import com.zalletia.letsgo.views.fragment.base.ViewPagerTabFragment;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FeedsViewPagerTabFragment extends ViewPagerTabFragment {


    public static Fragment newInstance(
            ArrayList<String> titles,
            ArrayList<String> displayTitles) {

        Bundle args = new Bundle();
        args.putStringArrayList("ViewPagerTabFragment:titles", titles);
        args.putStringArrayList("ViewPagerTabFragment:displayTitles", displayTitles);
        Fragment fragment = new FeedsViewPagerTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CacheFragmentStatePagerAdapter createAdapter(List<String> titles, List<String> displayTitles) {
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        return new NavigationAdapter(getChildFragmentManager(),
                titles, displayTitles);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the framework does not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so items already added by the host do not appear alongside the
        // feed menu.
        menu.clear();
        inflater.inflate(R.menu.menu_feed, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.feed_search:
                Timber.i("Launch Search");
                SearchActivity.launch(getActivity());
                ReportUtil.reportEvent("feed_search_click");
                break;
            case R.id.select_city:
                LocationSelectActivity.launch(getActivity());
                break;
            default:
                Timber.e("Unsupported type %d", item.getItemId());
                break;
        }
        // True is returned for every item, including unsupported ids, so no other handler receives
        // the selection.
        return true;
    }

    private static class NavigationAdapter extends CacheFragmentStatePagerAdapter {
        private final List<String> titles;
        private List<String> displayTitles;

        public NavigationAdapter(
                FragmentManager fm,
                List<String> titles,
                List<String> displayTitles) {
            super(fm);
            // The extra slot is for the home-recommend entry that is inserted at index 0 before
            // the given titles.
            this.titles = new ArrayList<>(titles.size() + 1);
            this.titles.add(Config.HOME_RECOMMEND);
            for (String title : titles) {
                this.titles.add(title);
            }
            // displayTitles gets no leading entry, so page index i maps to displayTitles index i -
            // 1. It must have at least as many entries as titles.
            this.displayTitles = new ArrayList<>(displayTitles);
        }

        @Override
        protected Fragment createItem(int i) {
            // Each title, including the home-recommend one at index 0, is passed as the location
            // of its feed list.
            String location = titles.get(i);
            return createFeedFragment(location);
        }

        private Fragment createFeedFragment(String location) {
            return FeedListFragment.newInstance(location, false);
        }

        @Override
        public int getCount() {
            // The count is one more than the titles passed in. For example, ["A","B"] gives 3
            // pages.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
                // Page 0 takes its label from a string resource. For example, page 2 shows
                // displayTitles.get(1).
                return position == 0 ?
                        (XmApplication.getInstance().getString(R.string.home_recom)) :
                        displayTitles.get(position - 1);
        }
    }

}
