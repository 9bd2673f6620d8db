/*
 * Hosts a draft list for one user: launch stores the user id in the intent, onCreate reads it back
 * into userId (0 when the extra is absent), and setPostDraftFragment puts a PostDraftListFragment
 * built for that id into the container view.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.PostDraftListFragment;

import logging.Logger;

public class PostDraftListViewActivity extends BaseABarWithBackActivity {
    public int userId;

    public static void launch(Activity activity, int userId) {
        Intent intent = new Intent(activity, PostDraftListViewActivity.class);
        intent.putExtra("PostDraftListViewActivity:intentUserId", userId);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_fragment_in_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logPageView("PostDraftListViewUI");
        userId = getIntent().getIntExtra("PostDraftListViewActivity:intentUserId", 0);
        setPostDraftFragment();
    }

    /**
     * Uses replace rather than add, so calling this again swaps out any fragment already in the
     * container instead of stacking a second one.
     */
    public void setPostDraftFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment lf = PostDraftListFragment.newInstance(userId);
        ft.replace(R.id.container, lf);
        ft.commit();
    }
}
