/*
 * Searches points of interest for the query held in the query field and pages the results into a
 * PoiListAdapter. Coordinates come from the latitude and longitude fields when both are set,
 * otherwise from the city, otherwise they stay empty strings. onCreate takes the city from the
 * user session; if the session has none, it fetches the current city from the config service and
 * loads the first page once that arrives.
 */
package com.zalletia.letsgo.views.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.im.UserSession;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.RxUtils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.network.config.ConfigService;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.views.adapter.post.PoiListAdapter;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;

import app.poi.SearchService;

import java.util.List;

public class PoiSearchFragment extends SearchBaseFragment<PoiListAdapter> {
    public SearchService searchService;
    /**
     * Set directly by callers; nothing in this fragment fills it, and getQueryString returns it.
     */
    public String query;
    public String poiType;
    public CityInfo cityInfo;
    public String latitude;
    public String longitude;
    public ConfigService configService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchService = ServiceLocator.getSearchService();
        configService = ServiceLocator.getConfigService();

        //获取当前的城市
        if (CommonUtils.isEmpty(UserSession.getInstance().getUserCity())) {
            configService.getCurrentCity()
                    .compose(bindToLifecycle())
                    .subscribe(cityInfo1 -> onCityLoaded(cityInfo1), throwable -> onCityError(throwable));
        } else {
            cityInfo = UserSession.getInstance().getUserCity();
        }
    }

    @Override
    public String getQueryString() {
        return query;
    }

    @Override
    public void loadData(int page) {
        String curLatitude = "";
        String curLongitude = "";
        // Both explicit coordinates must be present; one without the other falls back to the city.
        if (CommonUtils.isPresent(latitude) && CommonUtils.isPresent(longitude)) {
            curLatitude = latitude;
            curLongitude = longitude;
        } else if (cityInfo != null){
            curLatitude = String.valueOf(cityInfo.getLat());
            curLongitude = String.valueOf(cityInfo.getLng());
        }

        searchService.searchPois(query, poiType, curLatitude, curLongitude, page)
                .compose(bindToLifecycle())
                .doOnTerminate(this::finishRefresh)
                .subscribe(posts -> showPois(page, posts), throwable -> onPoiError(throwable));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_single_recycler_view;
    }

    private void showPois(int page, List pois) throws Exception {
        // After the first load every page, page 1 included, goes to addPage, so how a refresh
        // replaces old rows depends on PoiListAdapter.addPage.
        if (adapter == null) {
            adapter = new PoiListAdapter(getActivity(), pois);
            getRecyclerView().setAdapter(adapter);
        } else {
            adapter.addPage(pois, page);
        }
    }

    private void onPoiError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onCityError(Throwable throwable) throws Exception{
        RxUtils.handleError(throwable, getContext());
    }

    /**
     * Reached only when the session had no city; page 1 is loaded as soon as the city is known.
     */
    private void onCityLoaded(CityInfo cityInfo) throws Exception{
        this.cityInfo = cityInfo;

        loadData(1);
    }
}
