/*
 * Screen that shows the posts of one topic. buildIntent or launch puts the topic id in the intent,
 * and onCreate reads it back and adds a PostFragment created for that topic into R.id.content,
 * passing the page name to addFragment.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.navi.PostFragment;

import logging.Logger;

public class TopicPostsActivity extends BaseABarWithBackActivity {

    public static final String INTENT_TOPIC_ID = "TopicPostsActivity:topicId";

    /**
     * Builds the intent without starting it, so callers can start it their own way; launch simply
     * starts this intent.
     */
    public static Intent buildIntent(Activity activity, Integer topicId) {
        Intent intent = new Intent(activity, TopicPostsActivity.class);
        intent.putExtra(INTENT_TOPIC_ID, topicId);
        return intent;
    }

    public static void launch(Activity activity, Integer topicId) {
        activity.startActivity(TopicPostsActivity.buildIntent(activity, topicId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Logger.page("TopicPostsActivity");
        // A missing topic id extra is read as 0 here.
        addFragment(R.id.content, PostFragment.createFragmentForType(4, false,
                false, getIntent().getIntExtra(INTENT_TOPIC_ID, 0), 0, 0, 0), getPageName(), false);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_topic_posts;
    }

    @Override
    public String getPageName() {
        // Returns "TopicPostsActivity", the value passed to addFragment in onCreate.
        return getClass().getSimpleName();
    }
}
