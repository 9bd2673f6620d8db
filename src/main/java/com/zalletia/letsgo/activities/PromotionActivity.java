/*
 * Screen that hosts PromotionFragment in the fragment_content container and records a page view on
 * creation; launch starts it from another activity.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.PromotionFragment;

import logging.Logger;

public class PromotionActivity extends BaseABarWithBackActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_fl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.trackPage("OrdersUI");
        setFragment();
    }

    public void setFragment() {
        // replace swaps in a fresh PromotionFragment each time onCreate runs, including when the
        // activity is recreated.
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.fragment_content, PromotionFragment.newInstance());
        t.commit();
    }

    public static void launch(Activity context) {
        Intent intent = new Intent(context, PromotionActivity.class);
        context.startActivity(intent);
    }
}
