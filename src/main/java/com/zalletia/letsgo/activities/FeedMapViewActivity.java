/*
 * Shows nearby feeds as markers on an AMap 2D map, with a detail card for one selected feed. The
 * activity is the map's own location source: activate starts a single high-accuracy fix, and
 * onLocationChanged makes that fix the search centre; after that, each finished camera move
 * re-centres the search and reloads at the new zoom. loadNearbyFeeds queries the feed service,
 * adds one marker per unseen feed that has coordinates, and shows the first result in the card.
 * Tapping a marker looks up its feed id in markerFeedIds and loads that feed's detail into the
 * same card.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.bumptech.glide.Glide;
import app.util.RxUtils;
import app.util.AnalyticsEvents;
import app.util.StringUtils2;
import app.util.CommonUtils;
import app.service.ServiceLocator;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 地图 feed ui 入口
 */
@Deprecated
public class FeedMapViewActivity extends BaseABarWithBackActivity implements AMapLocationListener, AMap.OnCameraChangeListener, LocationSource {

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.tag_feed_icon)
    ImageView tagFeedIcon;

    @BindView(R.id.tag_feed_title)
    TextView tagFeedTitle;

    @BindView(R.id.tag_feed_type)
    TextView tagFeedType;

    @BindView(R.id.tag_feed_date)
    TextView tagFeedDate;

    @BindView(R.id.tag_feed_like)
    TextView tagFeedLike;

    @BindView(R.id.tag_feed_price)
    TextView tagFeedPrice;

    @BindView(R.id.tag_feed_buy_button)
    TextView tagFeedBuyButton;

    @BindView(R.id.item_area)
    View feedView;

    // Map
    private LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Created lazily in activate, then stopped, destroyed and set back to null in deactivate, so a
     * later activate builds a fresh client.
     */
    private AMapLocationClient locationClient;

    /**
     * Last successful location fix; written only when the error code is 0.
     */
    private double currentLatitude;
    private double currentLongitude;

    /**
     * Search centre sent with each nearby-feeds request: the location fix at first, then the
     * target of each finished camera move.
     */
    private double centerLatitude;
    private double centerLongitude;
    /**
     * Zoom used when a location fix triggers a load; starts at 14 to match the initial camera zoom
     * set in setupMap, and is updated after each finished camera change.
     */
    private float zoomLevel = 14.0f;

    /**
     * Category filter passed unchanged to every nearby-feeds request.
     */
    private String category = "all";
    /**
     * Lets the marker click listener find the feed id of the tapped marker; emptied in
     * clearMarkers.
     */
    private Map<Marker, Integer> markerFeedIds = new HashMap<>();
    /**
     * Looked up by a feed's sub-category to pick its marker icon; a miss falls back to
     * defaultMarkerIcon.
     */
    private Map<String, BitmapDescriptor> categoryIcons = new HashMap<>();
    private BitmapDescriptor defaultMarkerIcon;

    /**
     * Feed ids that already have a marker, so repeated loads over the same area don't add
     * duplicate markers.
     */
    private ArrayList<Integer> shownFeedIds = new ArrayList<>();
    private FeedService feedService;

    /**
     * get layout id
     *
     * @return layout id
     */
    @Override
    public int getContentLayout() {
        return R.layout.activity_mapview_feed;
    }

    /**
     * overrided `onCreate` for init
     *
     * @param savedInstanceState same as original `onCreate`
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Logger.tag("FeedMapViewUI");
        // The map view needs the saved state passed on before its map is configured in setupMap.
        mapView.onCreate(savedInstanceState);

        defaultMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_feed_icon_default);
        feedService = ServiceLocator.getFeedService();

        initViews();
        setupMap();
    }

    private void setupMap() {
        // Without a map object nothing is configured, so no listeners, location source or markers
        // are set up.
        if (mapView.getMap() == null) {
            return;
        }

        AMap aMap = mapView.getMap();

        // set my location style
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        mapView.getMap().setOnCameraChangeListener(this);

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14.0f));
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        // Only markers added through addFeedMarker have a recorded feed id; a tapped marker
        // without one is ignored. Returning true marks the click as handled by this listener.
        mapView.getMap().setOnMarkerClickListener(marker -> {
            Integer feedId = markerFeedIds.get(marker);
            if (CommonUtils.isPresent(feedId)) {
                loadFeedDetail(feedId);
            }
            return true;
        });
        // Comes after setLocationSource so that the location request it triggers reaches this
        // activity's activate.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，默认是false

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Markers are destroyed and the id lookup is emptied before the map view itself is torn
        // down.
        clearMarkers();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and releases the location client while paused; a new one is built only when
        // activate runs again.
        deactivate();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;

        // A client that already exists is kept, so a repeated activate only swaps the listener.
        if (locationClient == null) {
            try {
                // The location SDK builds a client only after the privacy consent is recorded.
                AMapLocationClient.updatePrivacyShow(this, true, true);
                AMapLocationClient.updatePrivacyAgree(this, true);
                locationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                // If the client can't be built, no fix is requested, and feeds load only once a
                // camera move finishes.
                Logger.error(e);
                return;
            }
            AMapLocationClientOption locationClientOption = new AMapLocationClientOption();

            locationClient.setLocationListener(this);

            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A single fix; after it, further loads come from camera changes.
            locationClientOption.setOnceLocation(true);

            locationClient.setLocationOption(locationClientOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is the success case: the fix is forwarded to the map's location layer,
        // becomes the search centre, and triggers a load at the stored zoom.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            locationChangedListener.onLocationChanged(aMapLocation);
            currentLatitude = aMapLocation.getLatitude();
            currentLongitude = aMapLocation.getLongitude();
            centerLatitude = currentLatitude;
            centerLongitude = currentLongitude;
            loadNearbyFeeds(zoomLevel);
        } else if (aMapLocation != null) {
            Logger.error(getString(R.string.location_error), aMapLocation.getErrorCode(),
                aMapLocation.getErrorInfo());
        } else {
            Logger.error("aMapLocation is null");
        }
    }

    private void loadNearbyFeeds(float zoomLevel) {
        // the search distance shrinks as the map zooms in
        zoomLevel -= 9;
        if (zoomLevel < 1) {
            zoomLevel = 1;
        }

        int perPage = 30;
        // Worked example: zoom 14 gives 14 − 9 = 5 and 50000 / 5 = 10000; zoom 19 gives 5000; any
        // zoom of 10 or below is clamped to 1 and gives 50000.
        int distance = Math.round(50000.0f / zoomLevel);
        // Always asks for page 1, with up to 30 results, around the current centre;
        // bindToLifecycle ties the request to the activity lifecycle so its callbacks don't
        // outlive it.
        feedService.getNearbyFeeds(centerLatitude, centerLongitude, distance, category, 1, perPage)
            .compose(this.bindToLifecycle())
            .subscribe(retrofitResponse -> {
                Logger.debug("Current map FeedDetail size: %d", retrofitResponse.size());
                if (CommonUtils.isPresent(retrofitResponse)) {
                    // The card is refreshed to the first result on every load, even if that feed
                    // already has a marker.
                    loadFeedDetail(retrofitResponse.get(0).getId());
                    for (FeedDetail feedDetail : retrofitResponse) {
                        Poi business = feedDetail.getBusiness();
                        // A feed is recorded in shownFeedIds only after its business and
                        // coordinates pass the checks, so a feed skipped now is checked again on
                        // later loads.
                        if (!shownFeedIds.contains(feedDetail.getId())) {
                            if (CommonUtils.isEmpty(business)) {
                                continue;
                            }
                            if (CommonUtils.isEmpty((Object) business.getLat())
                                || CommonUtils.isEmpty((Object) business.getLng())) {
                                continue;
                            }
                            shownFeedIds.add(feedDetail.getId());
                            double lat = Double.valueOf(business.getLat());
                            double lng = Double.valueOf(business.getLng());
                            LatLng feedLocation = new LatLng(lat, lng);
                            addFeedMarker(feedLocation, feedDetail);
                        }
                    }
                } else {
                    // An empty result hides the card but leaves existing markers in place.
                    feedView.setVisibility(View.GONE);
                }
            }, e -> RxUtils.handleError(e, FeedMapViewActivity.this));
    }

    private void addFeedMarker(LatLng feedLocation, FeedDetail feedDetail) {
        BitmapDescriptor markerIcon = null;
        // This local shadows the category field: it holds the feed's own sub-category, not the
        // request filter.
        String category = feedDetail.getSubCategory();
        if (CommonUtils.isPresent((Object) category)) {
            markerIcon = categoryIcons.get(category);
        }
        if (markerIcon == null) {
            markerIcon = defaultMarkerIcon;
        }
        MarkerOptions options = new MarkerOptions().position(feedLocation)
            .icon(markerIcon)
            .draggable(false);

        Marker marker = mapView.getMap().addMarker(options);

        markerFeedIds.put(marker, feedDetail.getId());

    }

    private void initViews() {

    }

    private void clearMarkers() {
        for (Marker marker : markerFeedIds.keySet()) {
            marker.destroy();
        }
        markerFeedIds.clear();
        defaultMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_feed_icon_default);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        centerLatitude = cameraPosition.target.latitude;
        centerLongitude = cameraPosition.target.longitude;
        // The new zoom is passed in directly, so the load doesn't depend on zoomLevel being
        // updated first; zoomLevel is kept for the next load triggered by a location fix.
        loadNearbyFeeds(cameraPosition.zoom);
        zoomLevel = cameraPosition.zoom;
        Logger.verbose("onCameraChangeFinish: %s", cameraPosition.toString());
    }

    /**
     * Intermediate camera moves are ignored; loads happen only when a move finishes.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Used both for marker taps and for the first result of each load; the response fills the card
     * through showFeedDetail.
     */
    private void loadFeedDetail(int feedId) {
        feedService.getFeedDetail(feedId)
            .compose(this.bindToLifecycle())
            .subscribe(this::showFeedDetail, e -> RxUtils.handleError(e, FeedMapViewActivity.this));
    }

    private void showFeedDetail(FeedDetail retrofitResponse) {
        feedView.setVisibility(View.VISIBLE);
        Glide.with(FeedMapViewActivity.this)
            .load(CommonUtils.getFirstCoverUrl(retrofitResponse.getCovers()))
            .into(tagFeedIcon);
        tagFeedTitle.setText(retrofitResponse.getTitle());
        tagFeedType.setText(retrofitResponse.getCategoryDesc());
        tagFeedDate.setText(retrofitResponse.getTime());
        tagFeedLike.setText(retrofitResponse.getLikes().toString());
        CommonUtils.bindPrice(tagFeedPrice, retrofitResponse);
        tagFeedBuyButton.setEnabled(retrofitResponse.getActionEnabled());
        // The action button is hidden when the action type is 0 or the action text is empty;
        // otherwise it shows that text.
        if (retrofitResponse.getActionType2() == 0
            || StringUtils2.isEmpty(retrofitResponse.getActionText())) {
            tagFeedBuyButton.setVisibility(View.GONE);
        } else {
            tagFeedBuyButton.setText(retrofitResponse.getActionText());
            tagFeedBuyButton.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every call, so tapping the card opens whichever feed was
        // shown last.
        feedView.setOnClickListener(v -> {
            AnalyticsEvents.logTitledEvent(retrofitResponse.getTitle(), "feed_click_from_map");
            FeedDetailActivity.launch(FeedMapViewActivity.this, retrofitResponse);
        });
    }

    /**
     * launch FeedMapViewActivity
     *
     * @param activity from which activity
     */
    public static void launch(Activity activity) {
        // Explicit intent with no extras; the activity finds its own location once started.
        Intent intent = new Intent();
        intent.setClass(activity, FeedMapViewActivity.class);
        activity.startActivity(intent);
    }

}
