/*
 * Lists coupons in one of two modes chosen by listType. Mode 1 fetches the user's own coupons
 * filtered by typeMyCoupon, and mode 2 fetches coupons for a given feed, play and price. Each
 * factory writes only the arguments its mode needs, and onCreate reads back only that mode's
 * values. loadData fetches one page through the cache-store service, and finishRefresh runs when
 * each request ends. The first result creates the adapter, and later results are added by page
 * number.
 */
package com.zalletia.letsgo.views.fragment;

import app.cache.UserService;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.RxUtils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.coupon.Coupon;
import com.zalletia.letsgo.views.adapter.coupon.CouponListAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;

import java.util.List;

import logging.Logger;

public class CouponsFragment extends RecyclerViewListBaseFragment<CouponListAdapter> {

    public int playId;
    public int priceId;
    public int feedId;
    /**
     * Read from the arguments only in mode 2, where it defaults to Integer.MAX_VALUE. In mode 1 it
     * stays 0 but is still passed to the adapter.
     */
    public int originPrice;
    public int listType;
    public int typeMyCoupon;
    public UserService couponService;

    private static final String LIST_TYPE_KEY = "CouponsFragment:listType";
    private static final String TYPE_MY_COUPON_KEY = "CouponsFragment:typeMyCoupon";
    private static final String FEED_KEY = "CouponsFragment:feedId";
    private static final String PLAY_KEY = "CouponsFragment:playId";
    private static final String PRICE_KEY = "CouponsFragment:priceId";
    private static final String ORIGIN_PRICE_KEY = "CouponsFragment:originPrice";



    /**
     * Default when no list type was stored. The switches below test the literal values 1 and 2,
     * which must agree with this constant.
     */
    public static final int TYPE_MY_COUPONS = 1;

    /**
     * Writes only the list type and the coupon filter, which are the only values onCreate reads in
     * mode 1.
     */
    public static CouponsFragment newMyCouponsInstance(int listType, int typeMyCoupon) {
        Bundle args = new Bundle();
        CouponsFragment fragment = new CouponsFragment();
        args.putInt(LIST_TYPE_KEY, listType);
        args.putInt(TYPE_MY_COUPON_KEY, typeMyCoupon);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes no coupon filter. onCreate reads these four values only when listType is 2.
     */
    public static CouponsFragment newInstance(int listType,
                                              int feedId,
                                              int playId,
                                              int priceId,
                                              int originPrice) {
        Bundle args = new Bundle();
        CouponsFragment fragment = new CouponsFragment();
        args.putInt(LIST_TYPE_KEY, listType);
        args.putInt(FEED_KEY, feedId);
        args.putInt(PLAY_KEY, playId);
        args.putInt(PRICE_KEY, priceId);
        args.putInt(ORIGIN_PRICE_KEY, originPrice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        couponService = ServiceLocator.getCacheStore();
        Bundle args = getArguments();
        // A missing list type falls back to mode 1.
        listType = args.getInt(LIST_TYPE_KEY, TYPE_MY_COUPONS);

        switch (listType) {
            case 1:
                typeMyCoupon = args.getInt(TYPE_MY_COUPON_KEY, 0);
                break;
            case 2:
                playId = args.getInt(PLAY_KEY, 0);
                priceId = args.getInt(PRICE_KEY, 0);
                feedId = args.getInt(FEED_KEY, 0);
                originPrice = args.getInt(ORIGIN_PRICE_KEY, Integer.MAX_VALUE);
                break;
            // Any other type only logs a warning. No fields are read, and loadData later fetches
            // nothing.
            default:
                Logger.warn("[onCreate] Unsupported Type");
        }

    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_coupons;
    }

    @Override
    public void loadData(int page) {
        // The analytics event fires only for a first-page load, not when later pages are
        // requested.
        if (page == 1) {
            AnalyticsEvents.sendSimpleEvent("promotion_refresh");
        }
        switch (listType) {
            case 1:
                // doOnTerminate runs finishRefresh after either success or error.
                couponService
                        .fetchMyCoupons(page, typeMyCoupon)
                        .compose(bindLifecycle())
                        .doOnTerminate(this::finishRefresh)
                        .subscribe(coupons -> onMyCouponsLoaded(page, coupons),
                                this::onMyCouponsError);
                break;
            case 2:
                couponService
                        .fetchCoupons(page, feedId, playId, priceId)
                        .compose(bindLifecycle())
                        .doOnTerminate(this::finishRefresh)
                        .subscribe(coupons -> onCouponsLoaded(page, coupons),
                                this::onCouponsError);
                break;
            default:
                Logger.warn("Unsupported Type!!!!!!");
        }
    }

    private void onMyCouponsLoaded(int page, List<Coupon> coupons) throws Exception {
        // The first result builds the adapter around that list. Later results go through addPage
        // with their page number.
        if (adapter == null) {
            adapter = new CouponListAdapter(getActivity(), listType, coupons, originPrice);
            getRecyclerView().setAdapter(adapter);
        } else {
            adapter.addPage(coupons, page);
        }
    }

    private void onMyCouponsError(Throwable error) throws Exception {
        RxUtils.handleError(error, getActivity());
    }

    private void onCouponsLoaded(int page, List<Coupon> coupons) throws Exception {
        // Follows the same first-result-creates, later-pages-append rule as the mode 1 callback.
        if (adapter == null) {
            adapter = new CouponListAdapter(getActivity(), listType, coupons, originPrice);
            getRecyclerView().setAdapter(adapter);
        } else {
            adapter.addPage(coupons, page);
        }
    }

    private void onCouponsError(Throwable error) throws Exception {
        RxUtils.handleError(error, getActivity());
    }

    public void onCouponClick(Coupon coupon) {
        // Precondition: a page must have loaded first, because the adapter is only created in the
        // load callbacks.
        adapter.prependCoupon(coupon);
    }

}
