/*
 * Shows the user's coupons for an order and returns the one they pick to the caller. launch puts
 * the feed, play and price IDs and the original price into extras and starts this screen for a
 * result. onCreate reads the extras back and passes them to a CouponsFragment placed in the
 * container. While the screen is resumed it listens on the EventBus for a CouponSelectEvent. A
 * usable coupon goes into the result under INTENT_COUPON and the screen finishes. An unusable one
 * only shows a warning.
 */
package com.zalletia.letsgo.activities.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.views.fragment.CouponsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.notification.PushSender;

import app.bean.CouponSelectEvent;
import logging.Logger;

public class CouponSelectActivity extends BaseABarWithBackActivity {


    /**
     * Public because the caller reads the chosen coupon from the result intent under this key.
     */
    public static final String INTENT_COUPON = "CouponSelectActivity:coupon";
    private static final String INTENT_FEED_PLAY_ID = "CouponSelectActivity:feedId";
    private static final String INTENT_PLAY_ID = "CouponSelectActivity:playId";
    private static final String INTENT_PRICE_ID = "CouponSelectActivity:priceId";
    private static final String INTENT_TOTAL_PRICE = "CouponSelectActivity:originPrice";
    public int feedId;
    public int priceId;
    public int playId;
    public int originPrice;

    public static void launch(Activity activity, int feedId, int playId, int priceId, int originPrice) {
        Intent intent = new Intent(activity, CouponSelectActivity.class);
        intent.putExtra(INTENT_FEED_PLAY_ID, feedId);
        intent.putExtra(INTENT_PLAY_ID, playId);
        intent.putExtra(INTENT_PRICE_ID, priceId);
        intent.putExtra(INTENT_TOTAL_PRICE, originPrice);
        // Request code 1004 lets the caller's onActivityResult tell this screen's result apart
        // from its other results.
        activity.startActivityForResult(intent, 1004);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.tag("CouponSelectUI");

        feedId = getIntent().getIntExtra(INTENT_FEED_PLAY_ID, 0);
        priceId = getIntent().getIntExtra(INTENT_PRICE_ID, 0);
        playId = getIntent().getIntExtra(INTENT_PLAY_ID, 0);
        // A missing price reads as Integer.MAX_VALUE, while a missing ID reads as 0.
        originPrice = getIntent().getIntExtra(INTENT_TOTAL_PRICE, Integer.MAX_VALUE);

        // Must run after the extras are read, since the fragment is built from these fields.
        setCouponsFragment();
        setBarTitle("我的优惠券");

    }

    /**
     * Delivered only between onResume and onPause, the window in which this activity is
     * registered.
     */
    @Subscribe
    public void onEvent(CouponSelectEvent holder) {
        // When usable is false the screen stays open and only warns that the order total has not
        // reached the coupon's threshold.
        if (holder.usable) {
            Intent intent = new Intent();
            intent.putExtra(INTENT_COUPON, holder.coupon);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            PushSender.sendWarning("订单总金额尚未没达到满减券要求");
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_coupon_select;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the EventBus call in onResume; keep the two paired.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because registration is tied to the resumed state, events posted while the screen is
        // paused or stopped are never seen here.
        EventBus.getDefault().register(this);
    }

    public void setCouponsFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The leading 2 is passed to the fragment unchanged, followed by the four values from the
        // intent.
        CouponsFragment couponsFragment = CouponsFragment.newInstance(2, feedId, playId, priceId, originPrice);
        // replace swaps out any fragment already in the container, such as one restored after the
        // activity was recreated, instead of stacking a second one.
        transaction.replace(R.id.coupon_container, couponsFragment);
        transaction.commit();
    }
}
