/*
 * Hosts a single PostFragment that lists posts for either a POI or a feed, chosen by a type extra:
 * 1 means feed, and any other value means POI. The static launchers write the id and type extras
 * that onCreate reads back.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.navi.PostFragment;

import app.util.AnalyticsEvents;

import logging.Logger;

public class ArticlesActivity extends BaseABarWithBackActivity {
    public Integer type;

    public static void launchInPoi(Activity activity, int bizId) {
        launch(activity, bizId, 0);
    }

    public static void launchInFeed(Activity activity, int feedId) {
        launch(activity, feedId, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Logger.tag("ArticlesUI");

        // Missing extras default to 0, so an intent without a type opens the POI list and logs the
        // poi_mention_list_click event.
        Integer contentId = getIntent().getIntExtra("ArticlesActivity:id", 0);
        type = getIntent().getIntExtra("ArticlesActivity:type", 0);

        if (type == 1) {
            addFragment(R.id.frag_container, PostFragment.newFeedFragment(contentId), getPageName(), false);
        } else {
            AnalyticsEvents.sendEvent("poi_mention_list_click");
            addFragment(R.id.frag_container, PostFragment.newPoiFragment(contentId), getPageName(), false);
        }
    }

    public static void launch(Activity activity, int id, int type) {
        Intent intent = new Intent(activity, ArticlesActivity.class);
        intent.putExtra("ArticlesActivity:id", id);
        intent.putExtra("ArticlesActivity:type", type);
        activity.startActivity(intent);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_articles;
    }

    /**
     * Unboxes the Integer set in onCreate, so calling this before onCreate throws
     * NullPointerException.
     */
    public int getType() {
        return type;
    }
}
