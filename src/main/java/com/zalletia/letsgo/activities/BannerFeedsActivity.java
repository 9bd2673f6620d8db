/*
 * Shows the paged feed of one topic, optionally topped by a banner image that arrives through a
 * shared-element transition. launch packs the topic id, banner URL, banner flag and share info
 * into the intent, and onCreate reads them back and loads page 1. An endless-scroll listener,
 * attached only between onResume and onPause, requests further pages. showFeeds creates the
 * adapter on the first result and appends to it afterwards.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackShareActivity;
import com.zalletia.letsgo.network.feed.FeedService;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.views.adapter.feed.BannerFeedsAdapter;
import com.zalletia.letsgo.views.listener.EndlessRecyclerOnScrollListener;

import app.util.RxUtils;

import java.util.List;

import com.bumptech.glide.Glide;

import app.service.ServiceLocator;

import logging.Logger;

public class BannerFeedsActivity extends BaseABarWithBackShareActivity {
    public static final String INTENT_BANNER_URL = "BannerFeedsActivity:bannerUrl";
    public static final String INTENT_TOPIC_ID = "BannerFeedsActivity:topicId";
    public static final String INTENT_TOPIC_CONTAIN_BANNER = "BannerFeedsActivity:isContainsBanner";
    public static final String INTENT_BANNER_IMAGE = "BannerFeedsActivity:bannerImg";


    @Override
    public int getContentLayout() {
        return R.layout.activity_banner_feeds;
    }

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.banner_img)
    public ImageView bannerImg;

    public FeedService feedService;
    public EndlessRecyclerOnScrollListener scrollListener;

    public int topicId;
    public String bannerUrl;
    public Boolean containsBanner;

    /**
     * Variant without a transition view and with containsBanner false, so the banner ImageView is
     * hidden at once.
     */
    public static void launch(Activity activity, int topicId,String bannerUrl, ShareInfo shareInfo) {
        launch(activity, topicId, bannerUrl, null, false, shareInfo);
    }

    public static void launch(Activity activity, int topicId,String bannerUrl, View bannerImg, boolean containsBanner, ShareInfo shareInfo) {
        ActivityOptionsCompat options = null;
        if (bannerImg != null) {
            // The transition name passed here must equal the one set on bannerImg in onCreate, or
            // the shared-element animation has no target.
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, bannerImg, INTENT_BANNER_IMAGE);
        }
        Intent intent = new Intent();
        intent.setClass(activity, BannerFeedsActivity.class);
        intent.putExtra(INTENT_BANNER_URL, bannerUrl);
        intent.putExtra(INTENT_TOPIC_ID, topicId);
        intent.putExtra(INTENT_TOPIC_CONTAIN_BANNER, containsBanner);
        // Share info is stored under its own keys, and the banner URL is reused as the share icon
        // URL.
        intent.putExtra("Share:shareInfo", shareInfo);
        intent.putExtra("Share:shareIconUrl", bannerUrl);

        if(null != options){
            ContextCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A missing topic id defaults to 0, and that value is still sent to getTopicFeeds.
        topicId = this.getIntent().getIntExtra(INTENT_TOPIC_ID, 0);
        bannerUrl = this.getIntent().getStringExtra(INTENT_BANNER_URL);
        containsBanner = this.getIntent().getBooleanExtra(INTENT_TOPIC_CONTAIN_BANNER,false);
        // With the flag set, the image is given the transition name and loaded by Glide from
        // bannerUrl. Otherwise it is removed from layout.
        if (containsBanner){
            ViewCompat.setTransitionName(bannerImg, INTENT_BANNER_IMAGE);
            Glide.with(this).load(bannerUrl).into(bannerImg);
        } else {
            bannerImg.setVisibility(View.GONE);
        }
        feedService = ServiceLocator.getFeedService();
        setupRecyclerView();
        loadData(1);
    }

    public final void setupRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The listener is only created here; it is attached in onResume, so no further page is
        // requested before the activity resumes.
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager, 0) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                Logger.i("onLoadMore loadPage %d, TotalItemsCount %d", page, totalItemsCount);
                loadData(page);
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching on pause stops scroll-triggered page loads while the activity is in the
        // background. onResume reattaches the same instance.
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Each page is requested independently and delivered to showFeeds on success or onLoadError on
     * failure.
     */
    public final void loadData(int page){
        feedService.getTopicFeeds(topicId, page)
                .compose(bindToLifecycle())
                .subscribe(this::showFeeds, this::onLoadError);
    }

    private void showFeeds(List feeds) throws Exception {
        // The adapter is null until the first successful page, so that result builds it with the
        // banner URL and flag. Later pages are appended and the whole list is refreshed.
        BannerFeedsAdapter feedsAdapter = (BannerFeedsAdapter) recyclerView.getAdapter();
        if (feedsAdapter == null) {
            feedsAdapter = new BannerFeedsAdapter(this, feeds, bannerUrl, containsBanner);
            recyclerView.setAdapter(feedsAdapter);
        } else {
            feedsAdapter.addFeeds(feeds);
            feedsAdapter.notifyDataSetChanged();
        }
        // The banner ImageView is hidden after any page arrives, whatever the flag, so it only
        // shows while the first page loads. The adapter receives bannerUrl and containsBanner
        // itself.
        bannerImg.setVisibility(View.GONE);
    }

    /**
     * Load failures go to RxUtils.handleError and the page is not retried.
     */
    private void onLoadError(Throwable t) throws Exception {
        RxUtils.handleError(t, this);
    }
}
