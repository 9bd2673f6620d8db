/*
 * Shows one of two nearby lists under a two-position toggle: position 0 shows a FeedNearbyFragment
 * and position 1 shows a PoiNearbyFragment, each built from a list of filters. Every toggle change
 * goes through onToggleChanged to showFeedFragment or showPoiFragment. Those use the cached
 * feedFilters or poiFilters when the cache is non-empty, and otherwise fetch the filters from
 * ConfigService. The load callbacks store the result and show the fragment only if the toggle
 * still points at that segment, so a late reply for the other segment doesn't replace what is on
 * screen. Every fragment goes into R.id.content and replaces the one before it.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.network.config.ConfigService;
import com.zalletia.letsgo.pojo.proto.feed.Filter;
import com.zalletia.letsgo.views.fragment.feed.FeedNearbyFragment;
import com.zalletia.letsgo.views.fragment.feed.PoiNearbyFragment;

import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.RxUtils;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class ToggleSwitchActivity extends BaseABarActivity {
    public ConfigService configService;
    /**
     * Intent extra holding the starting segment; launch writes it and onCreate reads it, falling
     * back to 0 when it is absent.
     */
    public static final String INTENT_INIT_SEGMENT = "ToggleSwitchActivity:init_segment";

    public static void launch(Activity activity, int initSegment) {
        Intent intent = new Intent(activity, ToggleSwitchActivity.class);
        intent.putExtra(INTENT_INIT_SEGMENT, initSegment);
        activity.startActivity(intent);
    }

    @BindView(R.id.toggleSwitch)
    public ToggleSwitch toggleSwitch;

    /**
     * Filter caches filled by the load callbacks. While a cache is null or empty, each switch to
     * that segment fetches again, so an empty reply is requested again on every switch.
     */
    public List<Filter> feedFilters;
    public List<Filter> poiFilters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        int initSegment = getIntent().getIntExtra(INTENT_INIT_SEGMENT, 0);

        // isChecked is ignored; only the position decides which segment is shown.
        toggleSwitch.setOnToggleSwitchChangeListener((position, isChecked) -> onToggleChanged(position, isChecked));
        // configService is assigned before the initial position is set, because showing a segment
        // with no cached filters calls into it.
        configService = ServiceLocator.getConfigService();

        // Any non-zero initSegment selects position 1; for example, launch(activity, 4) opens on
        // the POI segment.
        if (initSegment == 0) {
            toggleSwitch.setCheckedTogglePosition(0);
        } else {
            toggleSwitch.setCheckedTogglePosition(1);
        }
    }

    @OnClick(R.id.back)
    public void onPressBack() {
        finish();
    }

    /**
     * Does nothing for null. Otherwise it replaces whatever is in R.id.content and commits with
     * commitNow, so the new fragment is attached before the method returns.
     */
    public final void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commitNow();
        }
    }

    public void showFeedFragment() {
        if (CommonUtils.isNotEmptyList(feedFilters)) {
            // The fragment gets its own ArrayList copy of the cache, so changes it makes to that
            // list don't reach feedFilters.
            showFragment(FeedNearbyFragment.newInstance(new ArrayList<>(feedFilters)));
        } else {
            // Type 2 asks for the feed filters. bindToLifecycle ties the request to this
            // activity's lifecycle, so the callbacks stop once the activity ends.
            configService.getFilterListByType(2)
                    .compose(bindToLifecycle())
                    .subscribe(this::onFeedFiltersLoaded,
                            this::onFeedFiltersError);
        }
    }

    public void showPoiFragment() {
        if (CommonUtils.isNotEmptyList(poiFilters)) {
            showFragment(PoiNearbyFragment.newInstance(new ArrayList<>(poiFilters)));
        } else {
            // Same flow as showFeedFragment, but with type 4 and the POI cache.
            configService.getFilterListByType(4)
                    .compose(bindToLifecycle())
                    .subscribe(this::onPoiFiltersLoaded,
                            this::onPoiFiltersError);
        }
    }

    private void onToggleChanged(int position, boolean isChecked) {
        Logger.info(String.format("position # %d", position));
        if (position == 0) {
            showFeedFragment();
        } else {
            showPoiFragment();
        }
    }

    private void onFeedFiltersLoaded(List<Filter> response) throws Exception {
        feedFilters = response;
        // The user may have switched to POI while the request was in flight. The filters are
        // cached either way, but the feed fragment is shown only if segment 0 is still checked.
        if (toggleSwitch.getCheckedTogglePosition() == 0) {
            showFragment(FeedNearbyFragment.newInstance(new ArrayList<>(response)));
        }
    }

    private void onFeedFiltersError(Throwable throwable) throws Exception {
        // An error leaves feedFilters untouched, so the next switch to segment 0 sends the request
        // again.
        RxUtils.handleError(throwable, this);
    }

    private void onPoiFiltersLoaded(List<Filter> response) throws Exception {
        poiFilters = response;
        if (toggleSwitch.getCheckedTogglePosition() == 1) {
            showFragment(PoiNearbyFragment.newInstance(new ArrayList<>(response)));
        }
    }

    private void onPoiFiltersError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_toggle_switch;
    }

    @Override
    public void initActionBar() {

    }
}
