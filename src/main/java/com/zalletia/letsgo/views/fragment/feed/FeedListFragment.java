/*
 * Loads a paged feed list for one feed type, optionally filtered, tagged or sorted by distance,
 * and shows it in a FeedsAdapter. loadData routes page requests through refreshFeeds. That method
 * either loads right away or, for the nearby type, first gets coordinates from the device location
 * (after a permission flow) or from the server's current city. The coordinates, filter pairs, tag
 * and next-page link are fields shared by these steps. EventBus filter and tag events replace them
 * and reload page 1. Category feeds page through the Link header, so a later page needs an earlier
 * page-1 response.
 */
package com.zalletia.letsgo.views.fragment.feed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.tencent.mmkv.MMKV;
import com.zalletia.letsgo.network.config.ConfigService;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.views.adapter.feed.FeedsAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;

import app.bean.FeedTagEvent;
import app.bean.FeedFilterEvent;
import app.im.UserSession;
import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.LocationHelper;
import app.util.PreferenceUtils;
import app.util.RxUtils;
import app.util.UrlUtils;

import config.ApiConfig;
import prefs.PrefKeys;

import dispatcher.FeedListFragmentPermissionsDispatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

import io.reactivex.Observable;

import retrofit2.Response;

public class FeedListFragment extends RecyclerViewListBaseFragment<FeedsAdapter> {

    /**
     * Coordinates are kept as strings. Null or empty means they must be found before nearby feeds
     * can load.
     */
    public String lat;
    public String lng;
    public LocationHelper locationHelper;
    public String feedType;
    public List<String> filterParams;
    public boolean distanceSort;
    public String tag;
    /**
     * Holds the next-page URL taken from the last category response's Link header. Every category
     * page after the first uses it.
     */
    public String nextLink;
    public FeedService feedService;
    public ConfigService configService;

    @Override
    public void loadData(int startPage) {
        // Relocation is needed only for page 1 of the nearby type when a coordinate is absent.
        // Example: nearby, page 1, lat null gives true, while page 2 or a category type gives
        // false.
        refreshFeeds(startPage,
                (startPage == 1 && feedType.equals(ApiConfig.FEED_TYPE_NEARBY))
                        && (CommonUtils.isEmpty(lat) || CommonUtils.isEmpty(lng)));
    }

    public static FeedListFragment newInstance(String feedType) {
        Bundle bundle = new Bundle();
        bundle.putString("feedListFragment:feedType", feedType);
        FeedListFragment feedListFragment = new FeedListFragment();
        feedListFragment.setArguments(bundle);
        return feedListFragment;
    }

    public static FeedListFragment newInstanceWithLocation(String feedType,
                                                           ArrayList<String> filterParams,
                                                           String lat, String lng) {
        Bundle bundle = new Bundle();
        bundle.putString("feedListFragment:feedType", feedType);
        bundle.putStringArrayList("feedListFragment:feedFilterParams", filterParams);
        bundle.putString("feedListFragment:feedLat", lat);
        bundle.putString("feedListFragment:feedLng", lng);
        FeedListFragment feedListFragment = new FeedListFragment();
        feedListFragment.setArguments(bundle);
        return feedListFragment;
    }

    public static FeedListFragment newInstanceWithFilters(String feedType,
                                                          ArrayList<String> filterParams,
                                                          boolean leftFlash) {
        Bundle args = new Bundle();
        args.putString("feedListFragment:feedType", feedType);
        args.putStringArrayList("feedListFragment:feedFilterParams", filterParams);
        args.putBoolean("feedListFragment:leftRightItem", leftFlash);
        FeedListFragment feedListFragment = new FeedListFragment();
        feedListFragment.setArguments(args);
        return feedListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered for its whole lifetime, and onDestroy unregisters it.
        EventBus.getDefault().register(this);
        this.feedType = this.getArguments().getString("feedListFragment:feedType", ApiConfig.FEED_TYPE_DEFAULT);

        this.filterParams = this.getArguments().getStringArrayList("feedListFragment:feedFilterParams");
        if (CommonUtils.isNotEmptyList(this.filterParams)) {
            // Distance sort is on when any filter element equals distance, for example the value
            // of a sort_by pair.
            this.distanceSort = this.filterParams.contains("distance");
        } else {
            this.distanceSort = false;
        }

        this.lat = this.getArguments().getString("feedListFragment:feedLat");
        this.lng = this.getArguments().getString("feedListFragment:feedLng");

        feedService = ServiceLocator.getFeedService();
        configService = ServiceLocator.getConfigService();
    }

    public final HashMap<String, String> buildRequestParams() {
        HashMap<String, String> paramsTable = new HashMap<>();
        // filter params are stored as consecutive key/value pairs
        for (int index = 0; filterParams != null && index + 1 < filterParams.size(); index += 2) {
            paramsTable.put(filterParams.get(index), filterParams.get(index + 1));
        }

        // The tag is sent only for the tagged feed type.
        if (this.feedType.equals(ApiConfig.FEED_TYPE_TAGGED) && CommonUtils.isPresent(tag)) {
            paramsTable.put("tag", tag);
        }
        return paramsTable;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A helper exists only after startLocating, so this is null if location was never
        // requested.
        if (locationHelper != null) {
            locationHelper.stop();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(FeedFilterEvent event) {
        // The event's items replace the filter pairs that buildRequestParams reads.
        filterParams = event.items;
        if (CommonUtils.isNotEmptyList(filterParams)) {
            this.distanceSort = filterParams.contains("distance");
            // Distance sort for this fragment's own category forces page 1 to relocate, even when
            // coordinates are already known. Every other event reloads page 1 through loadData.
            if (distanceSort && event.category.equalsIgnoreCase(feedType)) {
                refreshFeeds(1, true);
                return;
            }
        } else {
            this.distanceSort = false;
        }
        loadData(1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to FeedListFragmentPermissionsDispatcher, which carries on the flow
        // started by startLocatingWithPermissionCheck.
        FeedListFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Subscribe
    public void onEvent(FeedTagEvent event) {
        // Deselecting the tag clears it to an empty string. Either way the first page is reloaded.
        if (event.selected) {
            this.tag = event.tag;
        } else {
            this.tag = "";
        }
        loadData(1);
    }

    public static void markLocationDialogShown() {
        PreferenceUtils.put("has_show_location_dialog", true);
    }

    public final void refreshFeeds(int startPage, boolean needsReGeo) {
        if (startPage == 1) {
            // Page 1 always counts as a refresh for analytics, and the home and all types each
            // send one more event.
            AnalyticsEvents.sendEvent("refresh_feed_list");
            if (this.feedType.equalsIgnoreCase("home")) {
                AnalyticsEvents.sendSimpleEvent("feed_list_fresh");
            } else if (this.feedType.equalsIgnoreCase("all")) {
                AnalyticsEvents.sendSimpleEvent("nearby_refresh");
            }
        }

        if (needsReGeo) {
            // There are three routes. With location allowed and the dialog never shown, a dialog
            // offers the choice. With the dialog already shown, the permission check starts
            // directly. Without the setting, the city comes from the server.
            boolean hasLocationShown = PreferenceUtils.getBoolean("has_show_location_dialog");
            MMKV mmkv = MMKV.defaultMMKV();

            if (mmkv.decodeBool(PrefKeys.LOCATION_ALLOWED)) {
                if (!hasLocationShown) {
                    // Both dialog actions record that the dialog was shown, so later refreshes
                    // skip it. One action locates by server city, and the other requests location
                    // permission.
                    DialogFactory.showConfirmDialog(getActivity(), "允许“走起Go”使用您的位置？",
                            "我们需要获得地理位置为你推荐你所在城市的潮流好去处", () -> {
                                markLocationDialogShown();
                                locateCity();
                            },
                            this::requestLocationPermission);
                } else {
                    FeedListFragmentPermissionsDispatcher.startLocatingWithPermissionCheck(this);
                }
            } else {
                locateCity();
            }
        } else {
            // No relocation is needed, so the page is requested with the current fields.
            loadFeeds(startPage);
        }
    }

    private void requestLocationPermission() {
        PreferenceUtils.put("has_show_location_dialog", true);
        FeedListFragmentPermissionsDispatcher.startLocatingWithPermissionCheck(this);
    }

    public final void loadFeeds(int startPage) {
        // The first page of tagged feeds is joined with that type's tags. combineLatest emits
        // only after both sources have emitted.
        if (startPage == 1 && feedType.equals(ApiConfig.FEED_TYPE_TAGGED)){
            // The tags come from the post repository for the same feed type, and each pair goes to
            // showCombinedFeeds.
            Observable.combineLatest(requestFeeds(startPage),
                    ServiceLocator.getPostRepository().getCategoryTags(feedType),
                    Pair::new)
                    .compose(bindToLifecycle())
                    .doOnTerminate(this::finishRefresh)
                    .subscribe(this::showCombinedFeeds, this::onError2);
        }else {
            requestFeeds(startPage)
                    .compose(this.bindToLifecycle())
                    .doOnTerminate(this::finishRefresh)
                    .subscribe(notes -> showFeeds(startPage, notes), this::onError);
        }
    }

    public final void locateCity() {
        // The server's current city supplies coordinates when device location is not used.
        configService.getCurrentCity()
                .compose(bindToLifecycle())
                .subscribe(this::onCityLocated, this::onError3);
    }

    private void onCityLocated(CityInfo cityInfo) throws Exception {
        this.lat = cityInfo.getLat();
        this.lng = cityInfo.getLng();
        // Loads page 1 directly and skips loadData's coordinate check, since lat and lng are now
        // set.
        loadFeeds(1);
    }

    public final Observable<List<FeedDetail>> requestFeeds(int startPage) {
        if (this.feedType.equals(ApiConfig.FEED_TYPE_NEARBY)) {
            // Without coordinates the nearby request is skipped. The empty Observable completes
            // with no items, so showFeeds is not called and only finishRefresh runs.
            if (CommonUtils.isEmpty(lat) || CommonUtils.isEmpty(lng)) {
                return Observable.empty();
            } else {
                // Nearby feeds page by the page number itself, not by a link.
                return feedService.getNearbyFeeds(lat, lng, buildRequestParams(), startPage);
            }
        } else {
            final Observable<Response<List<FeedDetail>>> responseObservable;

            if (startPage == 1) {
                HashMap<String, String> paramsTable = buildRequestParams();
                responseObservable = feedService.getCategoryFeeds(feedType, paramsTable);
            } else {
                // Later category pages follow the link that parseResponse saved from the previous
                // response.
                responseObservable = feedService.getNextCategoryFeeds(nextLink);
            }

            return responseObservable.map(this::parseResponse);
        }
    }

    public final List<FeedDetail> parseResponse(Response<List<FeedDetail>> response) {
        String rawLink = response.headers().get("Link");
        // Each response overwrites nextLink, so the next getNextCategoryFeeds call follows the
        // newest Link header.
        nextLink = UrlUtils.nextPageUrl(rawLink);
        return response.body();
    }

    public void onPermissionGranted() {}

    public void showLocationRationale(PermissionRequest rationale) {
        // The two dialog actions are wired to cancel and proceed on the permission request.
        DialogFactory.showConfirmDialog(getActivity(), "权限申请",
                "在设置-应用-走起-权限中开启位置信息权限，以正常使用应用的功能",
                rationale::cancel, rationale::proceed);
    }

    public void showLocationPermissionDialog() {
        // Only one action is set, and it opens this app's system settings page so the permission
        // can be granted there.
        DialogFactory.showConfirmDialog(getActivity(), "权限申请",
                "在设置-应用-走起-权限中开启位置信息权限，以正常使用应用的功能",
                null, this::openAppSettings);
    }

    private void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivity(intent);
    }

    public void startLocating() {
        // Any earlier helper is stopped first, so only one location request runs at a time.
        if (locationHelper != null) {
            locationHelper.stop();
        }
        locationHelper = new LocationHelper();
        locationHelper.setCallback(this::onLocationReceived);
        locationHelper.start();
    }

    private void onLocationReceived(AMapLocation location) {
        // The helper is stopped on the first callback, so each startLocating uses one fix.
        locationHelper.stop();

        if (CommonUtils.isPresent(location)) {
            this.lat = String.valueOf(location.getLatitude());
            this.lng = String.valueOf(location.getLongitude());

            // The fix is reverse-geocoded into a city. That city is saved to the user session
            // before page 1 is reloaded with the new coordinates.
            ServiceLocator.getConfigService().getRegeo(lat, lng)
                    .compose(bindToLifecycle())
                    .compose(RxUtils.ioToMainTransformer())
                    .subscribe(this::saveCityAndReload, this::onLocationError);
        } else {
            // Without a fix, the server's current city is used instead.
            locateCity();
        }
    }

    private void saveCityAndReload(CityInfo cityInfo) throws Exception {
        UserSession.getInstance().saveCityBlocking(cityInfo);
        loadFeeds(1);
    }

    private void showFeeds(int startPage, List<FeedDetail> feeds) throws Exception {
        // The first result creates the adapter. A later page-1 result builds a fresh adapter and
        // swaps it in, so a refresh replaces the list, while other pages are appended with
        // addPage.
        if (this.adapter == null) {
            this.adapter = new FeedsAdapter(feeds, this.getActivity(), this.distanceSort, true);
            this.getRecyclerView().setAdapter(this.adapter);
        } else {
            if (startPage == 1) {
                FeedsAdapter freshAdapter = new FeedsAdapter(
                        feeds, this.getActivity(), this.distanceSort, true);
                this.getRecyclerView().swapAdapter(freshAdapter, false);
                this.adapter = freshAdapter;
            } else {
                this.adapter.addPage(feeds, startPage);
            }
        }
    }

    private void showCombinedFeeds(Pair pair) throws Exception {
        // The combined adapter gets the feeds, the tag list and the current tag, and it always
        // replaces any existing adapter.
        FeedsAdapter newAdapter = new FeedsAdapter((List) pair.first, (List) pair.second, tag, this.getActivity(),
                this.distanceSort);

        if (this.adapter == null) {
            this.getRecyclerView().setAdapter(newAdapter);
        } else {
            this.getRecyclerView().swapAdapter(newAdapter, false);
        }
        this.adapter = newAdapter;
    }

    private void onError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onError2(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onError3(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }

    private void onLocationError(Throwable throwable) throws Exception {
        // Location errors are reported with the context rather than the activity.
        RxUtils.handleError(throwable, getContext());
    }
}
