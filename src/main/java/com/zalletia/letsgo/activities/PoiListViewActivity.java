/*
 * Hosts a business search fragment centred on a city's coordinates, lets the user switch city
 * through PoiCitySearchActivity, and returns a picked POI to the caller. Starting coordinates come
 * from intent extras and are replaced by the session's user city when one exists. The current name
 * and coordinates are what createSearchFragment passes to the fragment. Typed text is debounced
 * and pushed into the fragment as its query, which resets its list. A PoiSelectedEvent ends the
 * activity with RESULT_OK and the POI under INTENT_SELECTED_POI.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseSearchActivity;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.views.fragment.base.SearchBaseFragment;
import com.zalletia.letsgo.views.fragment.search.BusinessSearchFragment;

import app.bean.PoiSelectedEvent;

import java.util.concurrent.TimeUnit;

import logging.Logger;

import org.greenrobot.eventbus.Subscribe;

import app.im.UserSession;

import app.util.CommonUtils;

public class PoiListViewActivity extends BaseSearchActivity {

    public static final String INTENT_POI_LAT = "PoiListViewActivity:poiLat";
    public static final String INTENT_POI_LNG = "PoiListViewActivity:poiLng";
    public static final String INTENT_SELECTED_POI = "PoiListViewActivity:selected_poi";

    /**
     * Coordinates are kept as strings, as held in CityInfo. They are null when neither the extras
     * nor the session supply them.
     */
    public String poiLat;
    public String poiLng;

    /**
     * Set only from the session's user city; picking another city in onActivityResult does not
     * change it.
     */
    public String cityName;

    @Override
    public SearchBaseFragment createSearchFragment() {
        // The CityInfo built here may carry null name or coordinates when no source provided them.
        return BusinessSearchFragment.newInstance(new CityInfo()
                .withName(cityName)
                .withLat(poiLat)
                .withLng(poiLng), true);
    }

    private void onCityPickerClick(View v) {
        Logger.info("goto select city activity");
        PoiCitySearchActivity.launchForResult(PoiListViewActivity.this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.infoFormatted("onActivityResult, requestCode: %d, result code: %s", requestCode, resultCode);

        // 3000 is the request code used by PoiCitySearchActivity.launchForResult; any other result
        // code leaves everything unchanged.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            // city select success
            CityInfo cityInfo = data.getParcelableExtra(PoiCitySearchActivity.INTENT_CITY_INFO);
            if (CommonUtils.isPresent(cityInfo)) {
                poiLat = cityInfo.getLat();
                poiLng = cityInfo.getLng();

                // The label is updated before the fragment null check, so it changes even when no
                // fragment exists yet. The cast below relies on createSearchFragment having
                // produced a BusinessSearchFragment.
                cityNameTv.setText(cityInfo.getDisplayName());

                if (currentFragment == null) {
                    return;
                }
                ((BusinessSearchFragment)currentFragment).setCityInfo(cityInfo);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.logPage("PoiListViewUI");

        poiLat = getIntent().getStringExtra(INTENT_POI_LAT);
        poiLng = getIntent().getStringExtra(INTENT_POI_LNG);


        // A session city overrides the coordinates from the extras.
        if (CommonUtils.isPresent(UserSession.getInstance().getUserCity())) {
            poiLat = UserSession.getInstance().getUserCity().getLat();
            poiLng = UserSession.getInstance().getUserCity().getLng();
            cityName = UserSession.getInstance().getUserCity().getName();
        }

        searchEditText.setHint(getString(R.string.lbl_poi_search_hint));

        poiLl.setVisibility(View.VISIBLE);
        poiLl.setOnClickListener(this::onCityPickerClick);

        // For example, typing "caf" quickly yields a single emission of "caf" 300 ms after the
        // last keystroke.
        RxTextView.textChanges(searchEditText)
                .debounce(300, TimeUnit.MILLISECONDS)  // default Scheduler is Computation
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::onSearchQueryChanged);
    }

    private void onSearchQueryChanged(CharSequence charSequence) throws Exception {
        String query = String.valueOf(charSequence);
        if (currentFragment == null) {
            return;
        }

        if (currentFragment instanceof BusinessSearchFragment) {
            // Emissions that no longer match the box's current text are skipped. A query equal to
            // the one the fragment already holds is also skipped, so the list is not reset for
            // nothing.
            if (query.equals(searchEditText.getText().toString())) {
                if (!query.equals(((BusinessSearchFragment)currentFragment).getQueryString())) {
                    ((BusinessSearchFragment)currentFragment).setQueryString(query);
                    ((BusinessSearchFragment) currentFragment).resetList();
                }
            }
        } else {
            Logger.warn("Unsupported search type");
        }

    }

    @Subscribe
    public void onEvent(PoiSelectedEvent event) {
        Intent data = new Intent();
        data.putExtra(INTENT_SELECTED_POI, event.poi);
        setResult(RESULT_OK, data);
        finish();
    }



    /**
     * Coordinates are added only when both are present; a lone lat or lng is dropped. The request
     * code is 1005.
     */
    public static void launchForResult(Activity activity, String lat, String lng) {
        Intent intent = new Intent(activity, PoiListViewActivity.class);

        if (CommonUtils.isPresent(lat) && CommonUtils.isPresent(lng)) {
            intent.putExtra(INTENT_POI_LAT, lat);
            intent.putExtra(INTENT_POI_LNG, lng);
        }

        activity.startActivityForResult(intent, 1005);
    }
}
