/*
 * Shows feeds near the business of a given feed. launch passes the feed as a parcelable extra and
 * onCreate reads it back. onCreate then asks the config service for filter list type 2. When that
 * list arrives, showNearbyFeeds builds a FeedNearbyFragment from the filters and the business
 * coordinates and swaps it into the content container. Load errors go to the shared Rx error
 * handler.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.network.config.ConfigService;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.views.fragment.feed.FeedNearbyFragment;

import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.RxUtils;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class FeedsNearbyListActivity extends BaseABarWithBackActivity {
    public ConfigService configService;
    public FeedDetail feedDetail;

    public static void launch(Activity activity, FeedDetail feed) {
        Intent intent = new Intent(activity, FeedsNearbyListActivity.class);
        // The same literal key is read in onCreate; both must change together.
        intent.putExtra("FeedsNearbyListActivity:feed", feed);
        activity.startActivity(intent);
    }

    /**
     * When the feed has no business, lat and lng stay empty strings. Otherwise a latitude of 31.2
     * becomes "31.2". The filter list is copied into a new ArrayList before it is handed to the
     * fragment factory.
     */
    private void showNearbyFeeds(List filterItems) throws Exception {
        Poi business = feedDetail.getBusiness();
        String lat = "";
        String lng = "";
        if (CommonUtils.isPresent(business)) {
            lat = String.valueOf(business.getLat());
            lng = String.valueOf(business.getLng());
        }
        replaceContentFragment(FeedNearbyFragment.newInstanceAt(new ArrayList<>(filterItems), lat, lng));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Logger.logScreen(getPageName());
        // Read before the subscription because showNearbyFeeds dereferences feedDetail; launch
        // must have supplied the feed.
        feedDetail = getIntent().getParcelableExtra("FeedsNearbyListActivity:feed");

        configService = ServiceLocator.getConfigService();
        // The subscription is bound to the activity lifecycle, so a result arriving after the
        // activity is gone is not delivered to showNearbyFeeds.
        configService.getFilterListByType(2)
                     .compose(this.bindToLifecycle())
                     .subscribe(this::showNearbyFeeds,
                                this::onLoadError);
    }

    /**
     * A null fragment is ignored. commitNow applies the replace synchronously, so the fragment is
     * attached before this method returns.
     */
    public final void replaceContentFragment(Fragment fragment) {
        if (null != fragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_container, fragment);
            fragmentTransaction.commitNow();
        }
    }

    private void onLoadError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_with_content_container;
    }

    @Override
    public String getPageName() {
        // The simple class name is also what onCreate logs as the screen name.
        return this.getClass().getSimpleName();
    }
}
