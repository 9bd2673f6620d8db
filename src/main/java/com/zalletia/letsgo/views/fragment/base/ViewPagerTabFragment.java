/*
 * Base class for fragments that show tabbed pages. onCreate reads the titles and display titles
 * from the arguments. onCreateView then registers with the default EventBus, inflates and binds
 * the views, adds a listener that posts a ViewPagerIndexEvent for each selected page, styles the
 * tab strip, and calls setupPager when titles exist. Subclasses supply the pager adapter by
 * overriding createPagerAdapter. When there are no titles and isDynamicTitles is true, onNoTitles
 * is called instead. onDestroyView removes page listeners and unregisters from the EventBus before
 * unbinding.
 */
package com.zalletia.letsgo.views.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.widget.SlidingTabLayout;

import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import app.bean.ViewPagerIndexEvent;
import androidx.core.util.ObjectsCompat;

public abstract class ViewPagerTabFragment extends BaseFragment {

    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(com.google.android.material.R.id.container)
    public TouchInterceptionFrameLayout interceptionFrameLayout;
    @Nullable
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.sliding_tabs)
    public SlidingTabLayout slidingTabs;

    /**
     * Stays null until setupPager runs, and getCurrentFragment returns null until then.
     */
    public CacheFragmentStatePagerAdapter pagerAdapter;
    public ArrayList<String> displayTitles;
    public ArrayList<String> titles;

    public View toolbarView;

    /**
     * Returns the page fragment the adapter holds for the current position, or null before
     * setupPager or after the pager is unbound.
     */
    public Fragment getCurrentFragment() {
        if (pagerAdapter == null || pager == null) {
            return null;
        }
        return pagerAdapter.getItemAt(pager.getCurrentItem());
    }

    /**
     * 重写此方法完成具体 pagerAdapter的创建.
     */
    @Nullable
    public CacheFragmentStatePagerAdapter createPagerAdapter(List<String> titles,
                                                             List<String> displayTitles) {
        // The default returns null, so setupPager gives the pager no adapter unless a subclass
        // overrides this.
        return null;
    }

    /**
     * 重写此方法 当PageTabFragment无法获取 tags 做出相应的响应
     */
    public void onNoTitles() {
    }

    /**
     * Needs pager and slidingTabs to be bound, so it works only between binding in onCreateView
     * and unbinding in onDestroyView; the adapter is set on the pager before the tabs are attached
     * to it.
     */
    public void setupPager(List<String> titles, List<String> displayTitles) {
        pagerAdapter = createPagerAdapter(titles, displayTitles);
        pager.setAdapter(pagerAdapter);
        slidingTabs.setViewPager(pager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either list is null when its key is missing; getArguments() itself must be non-null.
        titles = getArguments().getStringArrayList("ViewPagerTabFragment:titles");
        displayTitles = getArguments().getStringArrayList("ViewPagerTabFragment:displayTitles");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration here is paired with the unregister call in onDestroyView; EventBus throws
        // if the same object is registered twice without unregistering.
        EventBus.getDefault().register(this);
        View view;
        // Uses the layout from getLayoutId when one is present, else the default tab layout.
        if(CommonUtils.isPresent(getLayoutId())) {
            view = inflater.inflate(getLayoutId(), container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_pager_tabs, container, false);
        }

        unbinder = ButterKnife.bind(this, view);
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection is broadcast on the default EventBus with the index of the
                // new page.
                EventBus.getDefault().post(new ViewPagerIndexEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        pager.addOnPageChangeListener(pageListener);
        // Looked up in the host activity, not in this fragment's view, so it is the activity's
        // toolbar and may be null.
        toolbarView = this.getActivity().findViewById(R.id.toolbar);
        slidingTabs.setCustomTabView(R.layout.slide_tab_view, R.id.slide_tab);
        slidingTabs.setSelectedIndicatorColors(
                getResources().getColor(com.zalletia.letsgo.R.color.colorPrimary));

        slidingTabs.setDistributeEvenly(isDistributeEvenly());

        // With no titles and isDynamicTitles false, neither branch runs, and the pager is left
        // without an adapter.
        if (CommonUtils.isNotEmptyList(titles)) {
            setupPager(titles, displayTitles);
        } else if (isDynamicTitles()){
            onNoTitles();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are cleared before unbind sets pager to null.
        pager.clearOnPageChangeListeners();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    public Integer getLayoutId() {
        return null;
    }

    public boolean isDynamicTitles() {
        return false;
    }

    public boolean isDistributeEvenly() {
        return true;
    }

    @Subscribe
    public void onEvent(ObjectsCompat event) {
    }
}
