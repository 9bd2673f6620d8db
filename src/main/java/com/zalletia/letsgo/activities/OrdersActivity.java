/*
 * Hosts an OrdersFragment under the back-arrow action bar: onCreate lets the base class set up the
 * screen, then places a fresh default fragment into the R.id.content container of
 * activity_pay_orders_fragment.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.OrdersFragment;

import logging.Logger;

public class OrdersActivity extends BaseABarWithBackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.trackPage("PromotionUI");
        setFragment();
    }

    public void setFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out whatever already sits in R.id.content instead of stacking a second
        // fragment on top; since the transaction is not added to the back stack, back does not pop
        // the fragment off on its own.
        transaction.replace(R.id.content, OrdersFragment.newDefaultInstance());
        transaction.commit();
    }

    public static void launch(Activity from) {
        Intent intent = new Intent(from, OrdersActivity.class);
        from.startActivity(intent);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_orders_fragment;
    }
}
