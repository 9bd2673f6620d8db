/*
 * Lets the user pick a city from a domestic or international list, with live text filtering and a
 * letter index bar, and hands the choice back to the caller. onCreate binds the views and wires
 * the search stream and list in initViews. It then settles the current city, either from the
 * session or from configService, before loading the lists. Each load zips the full and hot city
 * lists for tabIndex into one pair and installs a fresh adapter built from them. City selection
 * and location-enable requests arrive as EventBus events, delivered only between onResume and
 * onPause; a CitySelectedEvent finishes the activity with RESULT_OK and the chosen CityInfo.
 */
package com.zalletia.letsgo.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.network.config.ConfigService;
import com.zalletia.letsgo.network.poi.PoiService;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.views.adapter.PoiCitySearchAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.zalletia.letsgo.views.widget.SideLetterBar;

import app.bean.CitySelectedEvent;
import app.bean.EnableLocationEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui.PoiCityLocationPermissions;

import permissions.dispatcher.PermissionRequest;

import app.service.ServiceLocator;

import app.im.UserSession;

import app.util.CommonUtils;
import app.util.KeyboardUtils;
import app.util.LocationHelper;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.StringUtils2;

public class PoiCitySearchActivity extends BaseABarActivity {

    /**
     * Result extra key for the picked CityInfo; PoiListViewActivity reads the result back under
     * this same key.
     */
    public static final String INTENT_CITY_INFO = "PoiCitySearchActivity:cityInfo";
    /**
     * Extra key read in onCreate as the initial city; that value is overwritten when the session
     * has a user city or when configService returns one.
     */
    public static final String INTENT_LOCATED_CITY_INFO =
            "PoiCitySearchActivity:locatedCityInfo";

    @BindView(R.id.recyclerview)
    public SuperRecyclerView recyclerView;

    @BindView(R.id.side_letter_bar)
    public SideLetterBar sideLetterBar;

    @BindView(R.id.text_letter_overlay)
    public TextView letterOverlayTv;

    @BindView(R.id.img_search_clear)
    public ImageView searchClearIv;

    @BindView(R.id.et_poi_search)
    public EditText searchInputEt;

    @BindView(R.id.tv_domestic)
    public TextView domesticTv;

    @BindView(R.id.tv_international)
    public TextView internationalTv;

    /**
     * Both services come from ServiceLocator in onCreate, before initViews, whose first load needs
     * poiService.
     */
    public ConfigService configService;
    public PoiService poiService;

    // 搜索结果Adapter
    public PoiCitySearchAdapter adapter;

    /**
     * City shown as current by the adapter. It is set from the intent, the session, configService
     * or a device location fix, whichever arrives last.
     */
    public CityInfo cityInfo;

    /**
     * Read once in onCreate and passed to every adapter built in updateAdapter.
     */
    public boolean hasLocationPermission;

    /**
     * 0 selects the domestic lists and 1 the international ones; the value is passed straight to
     * both PoiService list calls.
     */
    public int tabIndex = 0;   // 默认是国内

    @Override
    public int getContentLayout() {
        return R.layout.activity_poi_city_search;
    }

    @OnClick(R.id.img_back)
    public void onPressBack(){
        finish();
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews and the click listeners below, because they use the
        // bound view fields.
        ButterKnife.bind(this);
        setTitle("");
        cityInfo = getIntent().getParcelableExtra(INTENT_LOCATED_CITY_INFO);
        configService = ServiceLocator.getConfigService();
        poiService = ServiceLocator.getPoiService();

        hasLocationPermission = PostActions.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        // initViews already issues a loadData(1) with whatever cityInfo came from the intent; the
        // branch below may load again once the city is known.
        initViews();

        domesticTv.setOnClickListener(this::onDomesticClick);
        internationalTv.setOnClickListener(this::onInternationalClick);

        // A session city wins: it becomes cityInfo and the lists are reloaded so the adapter shows
        // it. Otherwise the current city is fetched, and onCityInfoLoaded reloads the lists.
        CityInfo userCity = UserSession.getInstance().getUserCity();
        if (CommonUtils.isPresent(userCity)) {
            cityInfo = userCity;

            loadData(1);
        } else {
            // 获取当前定位城市
            configService.getCurrentCity()
                    .compose(bindToLifecycle())
                    .subscribe(this::onCityInfoLoaded,
                            this::onCityInfoError);
        }
    }

    /**
     * Clearing the text also passes through onSearchTextChanged, which hides the clear icon and
     * shows the letter bar again.
     */
    @OnClick(R.id.img_search_clear)
    public void clearSearchEdit() {
        searchInputEt.setText("");
        if (adapter != null) {
            adapter.setFiltering(false);
        }
    }

    /**
     * Returns the chosen city to the caller as INTENT_CITY_INFO with RESULT_OK and closes the
     * activity.
     */
    @Subscribe
    public void onEvent(CitySelectedEvent event) {
        Intent data = new Intent();
        data.putExtra(INTENT_CITY_INFO, event.cityInfo);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume so events arrive only while the activity is in
        // the foreground; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().unregister(this);

        KeyboardUtils.hideKeyboard(this, getWindow().getDecorView());
    }

    private void onSearchInputError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onLoadDataError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onCityInfoError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Grant results are forwarded to PoiCityLocationPermissions together with the request
        // code.
        PoiCityLocationPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(EnableLocationEvent event) {
        // An EnableLocationEvent starts the location permission request through
        // PoiCityLocationPermissions.
        PoiCityLocationPermissions.requestLocationPermission(this);
    }

    /**
     * Starts a one-shot location fix: the helper is stopped inside the first callback, so only the
     * first result is used.
     */
    public void setLocationCity() {

        final LocationHelper locationHelper = new LocationHelper();
        locationHelper.setCallback(amapLocation -> onLocationResult(locationHelper, amapLocation));
        locationHelper.start();
    }

    private void onLocationResult(LocationHelper locationHelper, AMapLocation location) {
        locationHelper.stop();

        // With a fix, the city name, country and coordinates (stored as strings) become cityInfo,
        // are offered to saveCityInfo and are shown by the adapter. Without a fix, it falls back
        // to the city from configService.
        if (CommonUtils.isPresent(location)) {
            cityInfo = new CityInfo()
                    .withDisplayName(location.getCity())
                    .withName(location.getCity())
                    .withCountyName(location.getCountry())
                    .withLat(String.valueOf(location.getLatitude()))
                    .withLng(String.valueOf(location.getLongitude()));
            saveCityInfo(cityInfo);
            adapter.setCurrentCity(cityInfo);
        } else {
            configService.getCurrentCity()
                    .compose(bindToLifecycle())
                    .subscribe(this::onCityInfoReceived, this::onLocationError);
        }
    }

    private void onCityInfoReceived(CityInfo cityInfo) throws Exception {
        this.cityInfo = cityInfo;
        adapter.setCurrentCity(cityInfo);
    }

    private void onLocationError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * Writes to the session only when no user city is stored yet or the stored one has the same
     * name. For example, a stored "A" with a located "B" leaves the session unchanged, while a
     * located "A" overwrites it with the new coordinates.
     */
    public final void saveCityInfo(CityInfo cityInfo) {
        if (CommonUtils.isPresent(cityInfo)) {
            CityInfo userCity = UserSession.getInstance().getUserCity();
            if (CommonUtils.isPresent(userCity)) {
                if (userCity.getName().equals(cityInfo.getName())) {
                    UserSession.getInstance().saveCityBlocking(cityInfo);
                }
            } else {
                UserSession.getInstance().saveCityBlocking(cityInfo);
            }
        }
    }

    public void showRationaleDialog(PermissionRequest rationale) {
        // The dialog's cancel and confirm actions map to the PermissionRequest's cancel and
        // proceed.
        DialogFactory.showConfirmDialog(this, "权限申请", "在设置-应用-走起-权限中开启位置信息权限，以正常使用应用的功能",
                rationale::cancel, rationale::proceed);
    }

    public void showSettingsDialog() {
        // The negative action is null, so only the confirm button does anything: it opens this
        // app's system settings page.
        DialogFactory.showConfirmDialog(this, "权限申请", "在设置-应用-走起-权限中开启位置信息权限，以正常使用应用的功能",
                null, this::openAppSettings);
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this app's package name makes the settings screen open on this
        // app's details.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    public void onLocationPermissionGranted() { }

    /**
     * Wires the letter bar, the search text stream and the list, then makes the first load.
     */
    public final void initViews() {
        sideLetterBar.setOverlay(letterOverlayTv);
        sideLetterBar.setOnLetterChangedListener(this::scrollToLetter);

        // RxTextView.textChanges emits the current text as soon as it is subscribed, so
        // onSearchTextChanged runs once at start with an empty string and hides the clear icon.
        RxTextView.textChanges(searchInputEt)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::onSearchTextChanged,
                        this::onSearchInputError);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.getRecyclerView().setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        loadData(1);
    }

    /**
     * pageNo is not read. Each call fetches the complete city and hot city lists for the current
     * tabIndex, and zipWith pairs the first emission of each. If either request fails,
     * onLoadDataError handles it and the adapter stays as it was.
     */
    public void loadData(int pageNo) {

        Observable<List<CityInfo>> poiCitiesObservable = poiService.getBusinessCities(tabIndex);
        Observable<List<CityInfo>> hotPoiCitiesObservable = poiService.getHotBusinessCities(tabIndex);

        poiCitiesObservable.zipWith(hotPoiCitiesObservable, Pair::new)
                .compose(bindToLifecycle())
                .subscribe(this::updateAdapter, this::onLoadDataError);
    }

    /**
     * Every load builds a new adapter from the pair. The first one is attached with setAdapter;
     * later ones replace it through swapAdapter, and the field then points at the new one.
     */
    private void updateAdapter(Pair<List<CityInfo>, List<CityInfo>> listPair) throws Exception {
        if (adapter == null) {
            adapter = new PoiCitySearchAdapter(listPair.first,
                                                               listPair.second,
                                                               cityInfo,
                                                               hasLocationPermission,
                                                               this);
            recyclerView.setAdapter(adapter);
        } else {

            PoiCitySearchAdapter newAdapter = new PoiCitySearchAdapter(listPair.first,
                    listPair.second,
                    cityInfo,
                    hasLocationPermission,
                    this);
            recyclerView.swapAdapter(newAdapter, false);
            adapter = newAdapter;
        }
    }

    private void onSearchTextChanged(CharSequence charSequence) throws Exception {
        // Empty means StringUtils2 finds no content in the text. For example, typing "s" shows the
        // clear icon, hides the letter bar, and switches the adapter to filtering on "s".
        boolean isEmpty = !StringUtils2.isNotEmpty(charSequence.toString());
        searchClearIv.setVisibility(isEmpty
                ? View.GONE
                : View.VISIBLE);

        if (isEmpty) {
            sideLetterBar.setVisibility(View.VISIBLE);
        } else {
            sideLetterBar.setVisibility(View.GONE);
        }

        // The adapter is null until the first load completes, so text typed before then is not
        // filtered.
        if (adapter != null) {
            adapter.setFiltering(!isEmpty);
            adapter.getFilter().filter(charSequence);
        }
    }

    /**
     * 点击滑动到指定的字母
     *
     * @param letter 字母
     */
    private void scrollToLetter(String letter) {
        if (adapter == null) {
            return;
        }

        // getSectionPosition returns -1 for a letter with no section, and then nothing scrolls.
        int pos = adapter.getSectionPosition(letter);

        if (pos != -1) {
            recyclerView.getRecyclerView().scrollToPosition(pos);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager();
            // The offset of 0 puts the section at the top edge; scrollToPosition alone only brings
            // it into view.
            mLayoutManager.scrollToPositionWithOffset(pos, 0);
        }
    }

    /**
     * The list reloads only when selectTab reports a change, so tapping the already-active tab
     * does nothing.
     */
    private void onDomesticClick(View v) {
        boolean selectResult = selectTab(0);

        if (selectResult) {
            loadData(1);
        }
    }

    private void onInternationalClick(View v) {
        boolean selectResult = selectTab(1);

        if (selectResult) {
            loadData(1);
        }
    }

    /**
     * Returns false and changes nothing when pos is already selected. Any pos other than 0 is
     * treated as the international tab (1).
     */
    public final boolean selectTab(int pos) {
        if (tabIndex == pos) {
            return false;
        }

        if (pos == 0) { // 国内
            tabIndex = 0;

            domesticTv.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_text));
            domesticTv.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_selected_bg));
            internationalTv.setTextColor(ContextCompat.getColor(this, R.color.tab_unselected_text));
            internationalTv.setBackgroundColor(ContextCompat.getColor(this, R.color.white_bg));

        } else {    // 国外
            tabIndex = 1;

            internationalTv.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_text));
            internationalTv.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_selected_bg));
            domesticTv.setTextColor(ContextCompat.getColor(this, R.color.tab_unselected_text));
            domesticTv.setBackgroundColor(ContextCompat.getColor(this, R.color.white_bg));
        }

        return true;
    }

    /**
     * Called when the first configService lookup succeeds; the lists are reloaded so the new
     * adapter gets this city.
     */
    private void onCityInfoLoaded(CityInfo cityInfo) throws Exception {
        this.cityInfo = cityInfo;
        loadData(1);
    }

    /**
     * Request code 3000 must match the check in PoiListViewActivity.onActivityResult. No
     * located-city extra is put in this intent.
     */
    public static void launchForResult(Activity activity) {
        Intent intent = new Intent(activity, PoiCitySearchActivity.class);
        activity.startActivityForResult(intent, 3000);
    }
}
