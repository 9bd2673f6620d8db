/*
 * Hosts a coupon list and hands the coupon the user picks back to the calling screen as an
 * activity result. `launch` puts the feed, play and price ids into the intent and starts the
 * screen for a result with request code 1004. `onCreate` reads the ids back and passes them, with
 * a fixed 2, to `CouponListFragment.newInstance`. The screen listens on the default EventBus only
 * between `onResume` and `onPause`. A `CouponSelectEvent` received then sets `RESULT_OK`, puts the
 * event's coupon in the result under `INTENT_COUPON`, and finishes the screen.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import app.bean.CouponSelectEvent;
import com.zalletia.letsgo.views.fragment.CouponListFragment;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CouponSelectActivity extends BaseABarWithBackActivity {
    /**
     * Result-intent key that `onEvent` uses for the chosen coupon; callers read the coupon back
     * under this key.
     */
    public static final String INTENT_COUPON = "CouponSelectActivity:coupon";
    private int feedId;
    private int priceId;
    private int playId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_coupon_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.tag("CouponSelectUI");
        // If an extra is missing its id becomes 0, so a caller that skips `launch` still gets a
        // fragment, built with zero ids.
        feedId = getIntent().getIntExtra("CouponSelectActivity:feedId", 0);
        priceId = getIntent().getIntExtra("CouponSelectActivity:priceId", 0);
        playId = getIntent().getIntExtra("CouponSelectActivity:playId", 0);

        setCouponsFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in `onPause` means selection events are only
        // delivered while this screen is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void setCouponsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Note the argument order is feed, play, price, which differs from the order the fields
        // are declared in.
        transaction.replace(R.id.coupon_list, CouponListFragment.newInstance(2, feedId, playId, priceId));
        transaction.commit();
    }

    public static void launch(Activity activity, int feedId, int playId, int priceId) {
        Intent intent = new Intent(activity, CouponSelectActivity.class);
        intent.putExtra("CouponSelectActivity:feedId", feedId);
        intent.putExtra("CouponSelectActivity:playId", playId);
        intent.putExtra("CouponSelectActivity:priceId", priceId);
        // The caller's `onActivityResult` must match request code 1004 to receive the coupon.
        activity.startActivityForResult(intent, 1004);
    }

    /**
     * Any CouponSelectEvent on the default bus ends this screen with RESULT_OK and the chosen
     * coupon.
     */
    @Subscribe
    public void onEvent(CouponSelectEvent event) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(INTENT_COUPON, event.coupon);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
