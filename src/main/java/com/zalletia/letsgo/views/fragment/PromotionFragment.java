/*
 * Screen for redeeming coupon codes and browsing the user's coupons across three tabs, with a
 * CouponsFragment hosted as a child in R.id.container. Typing text enables the redeem button.
 * Redeeming sends the code as an InviteCode to the cache-store service; on success it shows a
 * hint, passes the coupon to the child list and clears the field. Tapping a tab changes the
 * underlines and text styles, and the child is replaced with a new CouponsFragment for that tab
 * only when the index differs from previousTab.
 */
package com.zalletia.letsgo.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.notification.PushSender;
import app.service.ServiceLocator;
import app.util.RxUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cache.UserService;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.pojo.proto.coupon.Coupon;
import com.zalletia.letsgo.pojo.proto.coupon.InviteCode;
import com.zalletia.letsgo.views.fragment.base.BaseFragment;

import config.ApiConfig;

import com.jakewharton.rxbinding2.widget.RxTextView;

public class PromotionFragment extends BaseFragment {
    @BindView(R.id.did_scan)
    public EditText promotionEt;
    @BindView(R.id.redeem)
    public Button redeemBtn;
    @BindView(R.id.alter_coupon_code)
    public View couponRedeemLl;
    @BindView(R.id.gift_card_layout)
    public View giftCardLl;

    @BindView(R.id.can_use)
    public TextView canUseTv;
    @BindView(R.id.used)
    public TextView usedTv;
    @BindView(R.id.expired)
    public TextView expiredTv;

    @BindView(R.id.can_use_underline)
    public View canUseUnderline;
    @BindView(R.id.used_underline)
    public View usedUnderline;
    @BindView(R.id.expired_underline)
    public View expiredUnderline;

    public CouponsFragment couponsFragment;

    /**
     * Tab indexes 0, 1 and 2 follow the order can use, used and expired set in bindListeners. Both
     * fields start at 0, so the first updateTabs call does not rebuild the child.
     */
    public Integer selectedTab = 0;
    public Integer previousTab = 0;

    public UserService couponService;

    public static PromotionFragment newInstance() {

        Bundle args = new Bundle();

        PromotionFragment fragment = new PromotionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The coupon calls go to whatever ServiceLocator.getCacheStore returns, typed as
        // UserService.
        couponService = ServiceLocator.getCacheStore();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_promotion, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Created before bindListeners because showCouponsFragment places this instance in the
        // container right away. selectedTab lives on the fragment, so a rebuilt view reopens on
        // the last chosen tab.
        couponsFragment = CouponsFragment.newMyCouponsInstance(1, selectedTab);
        bindListeners();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public final void bindListeners() {
        showCouponsFragment();

        // textChanges sends the current text first, so an empty field starts with the button
        // disabled.
        RxTextView.textChanges(promotionEt)
                .compose(bindToLifecycle())
                .subscribe(this::updateRedeemButton, this::onRedeemError);
        redeemBtn.setOnClickListener(this::redeemCoupon);

        giftCardLl.setOnClickListener(this::openGiftCardInfo);

        TextView[] textViews = new TextView[]{canUseTv, usedTv, expiredTv};
        for (int i = 0; i < textViews.length; i++) {
            final int index = i;
            // The index is copied into a final local because the lambda needs an effectively final
            // value.
            textViews[i].setOnClickListener(v -> onTabClick(index, textViews, v));
        }
        updateTabs(textViews);
    }

    private void onTabClick(int tabIndex, TextView[] views, View view) {
        selectedTab = tabIndex;
        updateTabs(views);
    }

    public final void updateTabs(TextView[] views) {
        View[] underlines = new View[]{canUseUnderline, usedUnderline, expiredUnderline};
        // The redeem panel is visible only on the first tab.
        if (selectedTab == 0) {
            couponRedeemLl.setVisibility(View.VISIBLE);
        } else {
            couponRedeemLl.setVisibility(View.GONE);
        }

        // Relies on views and underlines having the same length and order. A selectedTab outside 0
        // to 2 would leave every tab in the unselected style.
        for (int i = 0; i < views.length; i++) {
            if (i == selectedTab) {
                underlines[i].setVisibility(View.VISIBLE);
                views[i].setTextAppearance(getContext(), R.style.Regular14Tiffany);
            } else {
                underlines[i].setVisibility(View.GONE);
                views[i].setTextAppearance(getContext(), R.style.Regular14Text2);
            }
        }

        // rebuild the coupon list only when the tab actually changed
        if (!selectedTab.equals(previousTab)) {
            couponsFragment = CouponsFragment.newMyCouponsInstance(1, selectedTab);
            showCouponsFragment();
        }

        // Stored after the comparison, so the next tap is compared with the tab just shown. For
        // example, going from tab 0 to tab 2 rebuilds the list, but tapping 2 again does not.
        previousTab = selectedTab;
    }

    private void updateRedeemButton(CharSequence charSequence) throws Exception {
        if (charSequence.length() > 0) {
            redeemBtn.setEnabled(true);
        } else {
            redeemBtn.setEnabled(false);
        }
    }

    private void redeemCoupon(View view) {
        // The code is sent exactly as typed, with no trimming.
        InviteCode inviteCode = new InviteCode()
                .withInviteCode(promotionEt.getText().toString());

        couponService.redeemInviteCode(inviteCode)
                .compose(bindToLifecycle())
                .subscribe(this::onRedeemSuccess, this::onRedeemFailed);

    }

    private void onRedeemSuccess(Coupon coupon) throws Exception {
        PushSender.sendDebug(getActivity().getString(R.string.redeem_success_hint));
        if (couponsFragment != null) {
            // The redeemed coupon goes to the child list currently on screen through
            // onCouponClick.
            couponsFragment.onCouponClick(coupon);
        }
        promotionEt.setText("");
    }

    private void openGiftCardInfo(View view) {
        String PROMOTION_CODE_URL = ApiConfig.baseUrl + ApiConfig.apiPath + "/gift_card_info";
        WebBrowserActivity.launchWithUrl(getActivity(), PROMOTION_CODE_URL);
    }


    public final void showCouponsFragment() {
        // commitNowAllowingStateLoss runs the replace at once and does not throw if state has
        // already been saved, but a change made after that point can be lost on restore.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container, couponsFragment)
                .commitNowAllowingStateLoss();
    }

    private void onRedeemError(Throwable e) throws Exception {
        RxUtils.handleError(e, getContext());
    }

    private void onRedeemFailed(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, getActivity());
    }
}
