/*
 * Lists feed search results, or hot feeds when the query is empty, inside the paging and refresh
 * flow of SearchBaseFragment. onCreate reads the layout, the jump flag and the city from the
 * arguments, falling back to the session user's city, and getLayoutId hands that layout to the
 * base class. loadData then picks the search or hot-feed request and routes the result to the
 * matching adapter. The isJump flag is forwarded to both adapters and, when false, also hides the
 * list's empty view.
 */
package com.zalletia.letsgo.views.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.im.UserSession;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.RxUtils;
import app.util.StringUtils2;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.views.adapter.SearchHotFeedAdapter;
import com.zalletia.letsgo.views.adapter.feed.SmallItemFeedsAdapter;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import logging.Logger;

import app.poi.SearchService;

import java.util.List;

public class FeedsSearchFragment extends SearchBaseFragment<SmallItemFeedsAdapter> {
    public SearchService searchService;
    /**
     * Defaults to fragment_single_recycler_view unless newInstanceWithResId supplied one.
     */
    public Integer layoutResId;
    public CityInfo cityInfo;
    /**
     * Defaults to true when the argument is absent, as with newInstance and newInstanceWithQuery.
     */
    public Boolean isJump;

    public static FeedsSearchFragment newInstance() {
        Bundle args = new Bundle();
        FeedsSearchFragment fragment = new FeedsSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static FeedsSearchFragment newInstanceWithQuery(CityInfo cityInfo, String queryString) {
        Bundle args = new Bundle();
        FeedsSearchFragment fragment = new FeedsSearchFragment();
        args.putParcelable("FeedsSearchFragment:cityInfo", cityInfo);
        // Only a query that CommonUtils.isPresent accepts is stored; otherwise the key is left
        // out.
        if (CommonUtils.isPresent(queryString)) {
            args.putString("SearchBaseFragment:intent_query_string", queryString);
        }
        fragment.setArguments(args);
        return fragment;
    }
    public static FeedsSearchFragment newInstanceWithCity(CityInfo cityInfo, Boolean jump) {
        Bundle args = new Bundle();
        FeedsSearchFragment fragment = new FeedsSearchFragment();
        args.putParcelable("FeedsSearchFragment:cityInfo", cityInfo);
        args.putBoolean("FeedsSearchFragment:isJump", jump);
        fragment.setArguments(args);
        return fragment;
    }


    public static FeedsSearchFragment newInstanceWithResId(Integer layoutResId, Boolean jump) {
        Bundle args = new Bundle();
        FeedsSearchFragment fragment = new FeedsSearchFragment();
        // putInt and putBoolean take primitives, so layoutResId and jump must be non-null.
        args.putInt("FeedsSearchFragment:resId", layoutResId);
        args.putBoolean("FeedsSearchFragment:isJump", jump);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Integer getLayoutId() {
        return layoutResId;
    }

    @Override
    public void loadData(int page) {
        Logger.debug("search fragment load feed data page" + page);
        // cityInfo is read without a null check, so onCreate must have resolved a city from the
        // arguments or the session.
        String city = cityInfo.getName();
        String lat = cityInfo.getLat();
        String lng = cityInfo.getLng();
        if (StringUtils2.isNotEmpty(getQueryString())) {
            searchService.searchFeeds(getQueryString(), city, lat, lng, page, 0)
                    .compose(bindToLifecycle())
                    .doOnTerminate(this::finishRefresh)
                    .subscribe(feeds -> showFeeds(page, feeds), throwable -> onFeedsError(throwable));
        } else {
            searchService.getHotFeeds(cityInfo.getName(), cityInfo.getLat(), cityInfo.getLng())
                    .compose(bindToLifecycle())
                    .doOnTerminate(this::finishRefresh)
                    .subscribe(hotFeeds -> showHotFeeds(hotFeeds), throwable -> onHotFeedsError(throwable));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchService = ServiceLocator.getSearchService();
        // The default layout applies only when the key is absent from the arguments.
        layoutResId = getArguments().getInt("FeedsSearchFragment:resId", R.layout.fragment_single_recycler_view);
        isJump = getArguments().getBoolean("FeedsSearchFragment:isJump", true);
        cityInfo = getArguments().getParcelable("FeedsSearchFragment:cityInfo");
        // Arguments without a city, as from newInstance or newInstanceWithResId, use the logged-in
        // session's city.
        if(CommonUtils.isEmpty(cityInfo)) {
            cityInfo = UserSession.getInstance().getUserCity();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (!isJump) {
            // Done after the base class has built the view, and after onCreate has set isJump.
            getRecyclerView().getEmptyView().setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * First result creates the adapter and adds the 1-px divider once; if the RecyclerView shows
     * another adapter, a new feed adapter replaces it without a second divider; otherwise the page
     * is appended. Example: feed page 1 shown, hot feeds shown after the query is cleared, then a
     * new query's page 1 arrives: adapter is set but not attached, so the second branch runs.
     */
    private void showFeeds(int page, List posts) throws Exception {
        if (adapter == null) {
            adapter = new SmallItemFeedsAdapter(getActivity(), posts, isJump);
            getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(ContextCompat.getColor(getActivity(), R.color.divider_gray))
                    .size(1).marginResId(R.dimen.divider_margin_small, R.dimen.zero_dp).build());
            getRecyclerView().setAdapter(adapter);
        } else if (getRecyclerView().getAdapter() != adapter) {
            adapter = new SmallItemFeedsAdapter(getActivity(), posts, isJump);
            getRecyclerView().setAdapter(adapter);
        } else {
            adapter.addPage(posts, page);
        }
    }
    private void showHotFeeds(List posts) throws Exception {
        // Created on every call and never stored in adapter, which is how showFeeds later sees
        // that the list has switched away.
        SearchHotFeedAdapter searchHotFeedAdapter = new SearchHotFeedAdapter(posts, getActivity(),isJump);
        getRecyclerView().setAdapter(searchHotFeedAdapter);
    }

    private void onFeedsError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }
    private void onHotFeedsError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }
}
