/*
 * Lists POIs of one category with optional filters and paging. loadData goes through loadPage.
 * When the filter list contains "distance" and page 1 is requested, a location fix is obtained
 * first, and its callback then loads page 1. Without the coarse-location permission, the current
 * city from the config service is used instead. Otherwise loadPois runs directly: it sends the
 * category request when userId is 0 and the favorites request otherwise, and onPoisLoaded creates
 * or extends the adapter. The location client is stopped once a fix arrives and again on destroy.
 */
package com.zalletia.letsgo.views.fragment.poi;

import app.cache.UserService;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.zalletia.letsgo.network.config.ConfigService;
import com.zalletia.letsgo.network.poi.PoiService;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.views.adapter.post.PoisInSearchAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;

import app.util.LocationHelper;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.service.ServiceLocator;

import io.reactivex.Observable;

public class PoiListFragment extends RecyclerViewListBaseFragment<PoisInSearchAdapter> {

    public String poiType;
    public List<String> filterParams;
    public LocationHelper locationClient;
    public PoiService poiService;
    public UserService favoritePoiService;
    /**
     * Set in onCreate from the filter list and passed to the adapter when the adapter is first
     * created.
     */
    public boolean isDistanceSort;
    public ConfigService configService;
    /**
     * Read from the arguments with a default of 0. newInstance never puts this key, so fragments
     * created through it load by category.
     */
    public int userId;

    @Override
    public boolean isDividerEnabled() {
        return true;
    }

    public static PoiListFragment newInstance(String poiType, ArrayList<String> filterParams) {

        Bundle args = new Bundle();

        args.putString("poiListFragment:poiType", poiType);
        args.putStringArrayList("poiListFragment:poiFilterParams", filterParams);
        PoiListFragment fragment = new PoiListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void onPoisLoaded(int page, List<Poi> pois) throws Exception {
        if (adapter == null) {
            adapter = new PoisInSearchAdapter(pois, isDistanceSort, true, getActivity());
            getRecyclerView().setAdapter(adapter);
        } else {
            adapter.addPage(pois, page);
        }
    }

    /**
     * Stops updates on the first fix and loads page 1. The location values themselves are not
     * passed to loadPois.
     */
    private void onLocationReceived(AMapLocation aMapLocation) {
        locationClient.stop();
        loadPois(1, userId);
    }

    public final void requestLocation() {
        if (PostActions.hasPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Stops any earlier client before replacing it, so a previous request cannot still
            // deliver a callback.
            if (locationClient != null) {
                locationClient.stop();
            }
            locationClient = new LocationHelper();
            locationClient.setCallback((aMapLocation) -> onLocationReceived(aMapLocation));
            locationClient.start();
        } else {
            // Without the permission, a city lookup replaces the location fix, and its success
            // handler loads page 1 the same way.
            configService.getCurrentCity()
                    .compose(bindToLifecycle())
                    .subscribe(cityInfo -> onCityInfoLoaded(cityInfo),
                            e -> onCityInfoError(e));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // poiType defaults to "all" when the argument is absent.
        this.poiType = getArguments().getString("poiListFragment:poiType", "all");
        this.filterParams = getArguments().getStringArrayList("poiListFragment:poiFilterParams");
        this.userId = getArguments().getInt("poiListFragment:userId", 0);

        // isDistanceSort is true only when the filter list is non-empty and contains "distance" at
        // any position, as a key or as a value.
        if (CommonUtils.isNotEmptyList(filterParams)) {
            isDistanceSort = filterParams.contains("distance");
        } else {
            isDistanceSort = false;
        }

        poiService = ServiceLocator.getPoiService();
        favoritePoiService = ServiceLocator.getCacheStore();
        configService = ServiceLocator.getConfigService();
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    public final void loadPois(int page, int userId) {

        // Example: ["sort","distance","price","2"] gives {sort=distance, price=2}. A trailing
        // unpaired entry is dropped, and a repeated key keeps its last value.
        HashMap<String, String> filterPairs = new HashMap<>();

        // filter params come as consecutive key/value entries
        for (int i = 0; filterParams != null && i < filterParams.size(); i += 2)
            if (i + 1 < filterParams.size())
                filterPairs.put(filterParams.get(i), filterParams.get(i + 1));

        Observable<List<Poi>> observable = null;

        // userId 0 means category browsing. Any other value loads the cached favorites page and
        // ignores poiType and the filter pairs.
        if (userId == 0) {
            observable = poiService.getPoiListByCategory(poiType, filterPairs, page);
        } else {
            observable = favoritePoiService.getFavoritePois(page);
        }

        observable
                .compose(bindToLifecycle())
                .doOnTerminate(this::finishRefresh)
                .subscribe(pois -> onPoisLoaded(page, pois),
                        e -> onPoisLoadError(e));
    }

    public final void loadPage(int page) {
        // Only page 1 waits for a location or city result. Later pages load straight away even in
        // distance mode.
        if (filterParams != null && filterParams.contains("distance") && page == 1) {
            requestLocation();
        } else {
            loadPois(page, userId);
        }
    }

    @Override
    public void loadData(int page) {
        loadPage(page);
    }

    private void onPoisLoadError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }

    private void onCityInfoLoaded(CityInfo cityInfo) throws Exception {
        loadPois(1, userId);
    }

    private void onCityInfoError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }
}
