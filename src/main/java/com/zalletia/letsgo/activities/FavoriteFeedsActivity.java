/*
 * Shows a FavoriteFeedsFragment as the screen's content, passing it the uid that launch stored in
 * the starting Intent. onCreate calls setFragment, which reads the same extra key that launch
 * writes.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.feed.FavoriteFeedsFragment;
import logging.Logger;

public class FavoriteFeedsActivity extends BaseABarWithBackActivity {

    /**
     * Intent extra key shared by launch, which writes it, and setFragment, which reads it.
     */
    private static final String UID = "OrdersUI:uid";

    @Override
    public int getContentLayout() {
        return R.layout.activity_main_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logEvent("OrdersUI");
        setFragment();

    }

    public void setFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Falls back to uid 0 when the Intent has no such extra. replace puts the fragment in the
        // R.id.fragment container of activity_main_container.
        transaction.replace(R.id.fragment, FavoriteFeedsFragment.newInstance(getIntent().getIntExtra(UID, 0)));
        transaction.commit();
    }

    public static void launch(Activity mContext, Integer uid) {
        Intent i = new Intent(mContext, FavoriteFeedsActivity.class);
        // The Integer is unboxed to int here, so a null uid throws NullPointerException.
        i.putExtra(UID, uid);
        mContext.startActivity(i);
    }
}
