/*
 * Hosts a SubjectListFragment in either browse or select mode. When a SubjectSelectedEvent arrives
 * on the default EventBus, the activity returns that subject as its result and finishes. It
 * registers on the bus in onCreate and unregisters in onDestroy, so events are handled only
 * between those two calls.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.SubjectListFragment;

import app.bean.SubjectSelectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

public class SubjectListViewActivity extends BaseABarWithBackActivity {
    public boolean selectMode;

    /**
     * Uses startActivity, so no result reaches the caller, and selectMode falls back to false.
     */
    public static void launch(Activity context) {
        context.startActivity(new Intent(context, SubjectListViewActivity.class));
    }

    /**
     * Starts for a result with request code 1010, which the caller has to match when it reads the
     * chosen subject; SubjectSearchActivity uses the same code.
     */
    public static void launch(Activity context, boolean isSelectMode) {
        Intent intent = new Intent(context, SubjectListViewActivity.class);
        intent.putExtra("SubjectListViewActivity:isSelectMode", isSelectMode);
        context.startActivityForResult(intent, 1010);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_subject_list_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Logger.tag("SubjectListViewUI");

        selectMode = getIntent().getBooleanExtra("SubjectListViewActivity:isSelectMode", false);
        setSubjectListFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs for every selection event while the activity is registered, even when it was not opened
     * in select mode, and puts the subject under the key "PostEditActivity:topic".
     */
    @Subscribe
    public void onEvent(SubjectSelectedEvent action) {
        Intent data = new Intent();
        data.putExtra("PostEditActivity:topic", action.subject);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * replace swaps out any fragment already in the container, so calling this again installs a
     * fresh list fragment.
     */
    public void setSubjectListFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frag_subject_list, SubjectListFragment.newSelectInstance(selectMode));
        transaction.commit();
    }
}
