/*
 * Searches businesses (POIs) around a city and shows the results in a paged list. The city comes
 * from the arguments, or from the user session's city when that is empty. setCityInfo replaces the
 * city and resets the list. searchScope starts at -1 unless an argument sets it, and in that state
 * searchPois returns nearby POIs. loadData switches it to 0 once a query is present, so text
 * search is used from then on. showPois appends later pages or swaps in a fresh adapter for page
 * 1.
 */
package com.zalletia.letsgo.views.fragment.search;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.views.adapter.search.PoiSearchAdapter;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;

import app.util.RxUtils;
import app.util.StringUtils2;
import app.util.CommonUtils;

import java.util.List;

import app.im.UserSession;

import app.service.ServiceLocator;

import io.reactivex.Observable;

import app.poi.SearchService;

public class BusinessSearchFragment extends SearchBaseFragment<PoiSearchAdapter> {

    public boolean isSelectedMode;
    public CityInfo cityInfo;
    public SearchService searchService;
    /**
     * -1 means nearby mode and 0 means text search within the city. Any other value yields no
     * results.
     */
    public int searchScope;

    @Override
    public boolean isDividerEnabled() {
        return true;
    }

    public static BusinessSearchFragment newInstance(CityInfo cityInfo, boolean isSelectedMode) {

        Bundle args = new Bundle();
        BusinessSearchFragment fragment = new BusinessSearchFragment();

        args.putParcelable("BusinessSearchFragment:cityInfo", cityInfo);
        args.putBoolean("BusinessSearchFragment:isSelectedMode", isSelectedMode);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Stores the query under a SearchBaseFragment key rather than one of this class.
     * isSelectedMode is not put, so it reads back as false.
     */
    public static BusinessSearchFragment newInstanceWithQuery(String queryString, CityInfo cityInfo) {

        Bundle args = new Bundle();
        args.putString("SearchBaseFragment:intent_query_string", queryString);
        args.putParcelable("BusinessSearchFragment:cityInfo", cityInfo);

        BusinessSearchFragment fragment = new BusinessSearchFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void loadData(int page) {

        // The switch is one-way: after a query has been seen, the scope stays 0. searchPois still
        // falls back to nearby results whenever the query is empty.
        if (StringUtils2.isNotEmpty(getQueryString()) && searchScope == -1) {
            searchScope = 0;
        }

        searchPois(getQueryString(), cityInfo, page)
                .compose(bindToLifecycle())
                .doOnTerminate(this::finishRefresh)
                .subscribe(pois -> onResultsLoaded(page, pois),
                        e -> onLoadError(e));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchService = ServiceLocator.getSearchService();

        cityInfo = getArguments().getParcelable("BusinessSearchFragment:cityInfo");

        if (CommonUtils.isEmpty(cityInfo)) {
            cityInfo = UserSession.getInstance().getUserCity();
        }

        searchScope = getArguments().getInt("BusinessSearchFragment:searchScope", -1);
        isSelectedMode = getArguments().getBoolean("BusinessSearchFragment:isSelectedMode", false);
    }

    public final void showPois(List<Poi> pois, int page) {

        // Three cases are handled here. A later page with an adapter is appended. The first result
        // of any page creates and attaches the adapter. Page 1 with an existing adapter, as on a
        // refresh or new search, swaps in a fresh adapter so the old rows are replaced.
        if (this.adapter != null && page != 1) {
            this.adapter.addPage(pois, page);
        } else if (this.adapter == null) {
            adapter = new PoiSearchAdapter(pois, getActivity(), isSelectedMode);
            getRecyclerView().setAdapter(adapter);
        } else {
            PoiSearchAdapter adapter = new PoiSearchAdapter(pois, getActivity(), isSelectedMode);
            getRecyclerView().swapAdapter(adapter, false);
            this.adapter = adapter;
        }
    }

    public final Observable<List<Poi>> searchPois(String query, CityInfo cityInfo, int page) {

        // Nearby results ignore the page number, so scope -1 with page 2 sends the same request as
        // page 1.
        if (searchScope == -1 || CommonUtils.isEmpty(query)) {
            return searchService.getNearbyPois(cityInfo.getName(), cityInfo.getLat(), cityInfo.getLng());
        }

        if (searchScope == 0) {
            return searchService.searchPoisInScope(query, cityInfo.getName(), cityInfo.getLat(), cityInfo.getLng(), page, 0);
        }

        // Other scopes complete with no items, so onResultsLoaded never runs, but finishRefresh
        // still does.
        return Observable.empty();
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_recycler_view_inside_layout;
    }

    /**
     * resetList is called after the new city is stored, so the reload it triggers searches the new
     * city.
     */
    public void setCityInfo(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
        resetList();
    }

    private void onResultsLoaded(int page, List<Poi> pois) throws Exception {
        showPois(pois, page);
    }

    private void onLoadError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }
}
