/*
 * Hosts a BusinessFeedListFragment for the business id passed in the launching intent. launch puts
 * the id in the intent, and onCreate reads it back, creates the fragment and places it in the
 * layout's fragment container.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.feed.BusinessFeedListFragment;

/**
 * 展示某个 poi 下的所有 feed
 */
public class BusinessFeedListActivity extends BaseABarWithBackActivity {

    /**
     * Intent extra key; onCreate reads it with a default of 0 when it is missing.
     */
    public static final String INTENT_BUSINESS_ID = "BusinessFeedListActivity:business_id";

    public static void launch(Activity activity,int businessId) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_BUSINESS_ID, businessId);
        intent.setClass(activity, BusinessFeedListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_business_feed_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fragment fragment = BusinessFeedListFragment.newInstance(
                getIntent().getIntExtra(INTENT_BUSINESS_ID,0)
        );
        showFragment(fragment);
    }

    public final void showFragment(Fragment fragment) {
        // A null fragment is ignored, leaving the container empty.
        if (fragment != null) {
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            // commitNow applies the replacement immediately instead of queueing it, so the
            // fragment is attached before onCreate returns; nothing is added to the back stack.
            transaction.commitNow();
        }
    }
}
