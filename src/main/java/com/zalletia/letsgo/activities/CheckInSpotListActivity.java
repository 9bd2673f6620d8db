/*
 * Lists check-in spots near the user, page by page, from LocationService. With coarse location
 * permission, coordinates come from a single device location fix. Without permission, or when the
 * fix is null, they come from the current city in the config service. They are kept as strings and
 * reused for every later page and refresh. The search action opens SearchActivity, and a
 * PostOperationEvent for a type 6 post opens that post's detail screen.
 */
package com.zalletia.letsgo.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.CheckInSpot;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.views.adapter.CheckInSpotListAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.util.RxUtils;
import app.util.PostActions;
import app.util.LocationHelper;
import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import app.bean.PostOperationEvent;

import app.location.LocationService;

import app.service.ServiceLocator;

import logging.Logger;

public class CheckInSpotListActivity extends BaseABarWithBackActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CheckInSpotListActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.recycler_view)
    SuperRecyclerView recyclerView;

    private CheckInSpotListAdapter adapter;
    /**
     * Created only when permission is granted, so it stays null otherwise; onDestroy checks for
     * that.
     */
    private LocationHelper locationClient;
    /**
     * Null until a location or the city arrives; loadData passes these values as they are.
     */
    private String latitude;
    private String longitude;

    private LocationService spotService;

    @Override
    public int getContentLayout() {
        return R.layout.activity_checkin_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spotService = ServiceLocator.getLocationService();
        // Registered here and unregistered in onDestroy, so post events reach onEvent while the
        // screen exists.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.recyclerListDividerColor))
                .size(1)
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setupMoreListener((page, totalItemsCount, dx) -> onLoadMore(page, totalItemsCount, dx), 1);
        recyclerView.setRefreshListener(() -> onRefresh());
        PostActions.setRefreshColors(recyclerView);
        // The first page is loaded from the location or city callbacks, not here.
        requestLocation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            // Other items also go to super.
            SearchActivity.launch(this, 6);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            // Stops location updates if no fix has arrived yet.
            locationClient.stop();
        }
        super.onDestroy();
    }

    private void onLoadMore(int page, int totalItemsCount, int dx) {
        if (adapter != null && adapter.hasMore()) {
            // The next page is the adapter's current page plus one; otherwise only the spinner is
            // hidden.
            loadData(adapter.getCurrentPage() + 1);
        } else {
            recyclerView.hideMoreProgress();
        }
    }

    private void onRefresh() {
        // Clearing the adapter makes the next result rebuild the list from page 1, using the last
        // stored coordinates.
        adapter = null;
        recyclerView.setLoadingMore(false);
        loadData(1);
    }

    @Subscribe
    public void onEvent(PostOperationEvent event) {
        // Operations 1 and 2 on a type 6 post open its detail screen by id. Other post types with
        // those operations are ignored, and any other operation is only logged.
        if (event.operation == 1 || event.operation == 2) {
            if (event.xmPost.getType() == 6) {   //签到状态更新
                CheckInDetailActivity.launch(this, event.xmPost.getId());
            }
        } else {
            Logger.error("Unsupported type onEvent PostOperationEvent");
        }
    }

    // region network request
    private void loadData(final int page) {
        spotService.getCheckInSpots(latitude, longitude, page)
                .compose(bindToLifecycle())
                .doOnTerminate(this::hideMoreProgress)
                .subscribe(xmPosts -> onDataLoaded(page, xmPosts), throwable -> onDataError(throwable));
    }

    private void onDataLoaded(int page, List<CheckInSpot> xmPosts) throws Exception {
        // The first result builds the adapter; later results are added under their page number.
        if (adapter == null) {
            adapter = new CheckInSpotListAdapter(this, xmPosts);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addPage(xmPosts, page);
        }
    }

    private void hideMoreProgress() {
        if (recyclerView != null) {
            recyclerView.hideMoreProgress();
        }
    }

    private void loadCityInfo() {
        // Fallback used when permission is missing or the location callback receives null.
        ServiceLocator.getConfigService().getCurrentCity()
                .compose(bindToLifecycle())
                .subscribe(cityInfo -> onCityLoaded(cityInfo), throwable -> onCityError(throwable));
    }
    // endregion

    // region locator
    private void requestLocation() {
        // Permission decides the source: a one-shot device fix or the city's coordinates.
        if (PostActions.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            locationClient = new LocationHelper();
            locationClient.setCallback(location -> onLocationReceived(location));
            locationClient.start();
        } else {
            loadCityInfo();
        }
    }
    // endregion

    // region other methods
    private void onDataError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onCityError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onCityLoaded(CityInfo cityInfo) throws Exception {
        // City coordinates become strings and page 1 loads, the same path a device fix takes.
        latitude = String.valueOf(cityInfo.getLat());
        longitude = String.valueOf(cityInfo.getLng());
        loadData(1);
    }

    private void onLocationReceived(AMapLocation aMapLocation) {
        // The first fix stops the client so the list is loaded once. A null location falls
        // back to the city coordinates.
        locationClient.stop();
        if (CommonUtils.isPresent(aMapLocation)) {
            latitude = String.valueOf(aMapLocation.getLatitude());
            longitude = String.valueOf(aMapLocation.getLongitude());
            loadData(1);
        } else {
            loadCityInfo();
        }
    }
    // endregion
}
