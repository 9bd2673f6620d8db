/*
 * Fills a header row for a user who is not logged in: a promotional banner, a default cover and
 * avatar, and a set of entry buttons. bindData first shows or hides the banner using the first
 * element of the banner list. It then sets the cover and avatar placeholders and wires the click
 * listeners. Each listener captures the Activity passed in and later uses it to start screens.
 * Settings opens the settings screen and the banner goes through the deep link router. The
 * remaining entries, including the login button, start the login flow.
 */
package com.zalletia.letsgo.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.SettingsActivity;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;

import app.util.CoverTransformation;
import app.util.CommonUtils;
import app.util.DeepLinkRouter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class HeaderLoginViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_go_card_ad)
    public ImageView goCardAdIv;

    @BindView(R.id.personal_cover_view)
    public ImageView personalCoverView;

    @BindView(R.id.iv_avatar)
    public CircleImageView avatarImageView;

    @BindView(R.id.btn_login)
    public View loginBtn;

    @BindView(R.id.iv_settings)
    public View settingIv;

    @BindView(R.id.iv_message)
    public View messageIv;

    @BindView(R.id.iv_more)
    public View moreIv;

    @BindView(R.id.ll_order)
    public View orderLl;

    @BindView(R.id.ll_favorite)
    public View favoriteLl;

    @BindView(R.id.ll_incentive)
    public View incentiveLl;

    @BindView(R.id.ll_coupons)
    public View couponsLl;


    public HeaderLoginViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Each call replaces the banner image, its visibility and every click listener, so rebinding a
     * recycled holder leaves no listener from an earlier call.
     */
    public void bindData(List<Banner> goCardAds, Activity activity) {
        bindGoCardAd(goCardAds, activity);
        setupHeaderViews(activity);
    }

    public final void setupHeaderViews(Activity activity) {
        setupClickListeners(activity);
        // The model is null, so nothing is fetched and the view shows the placeholder drawable; in
        // this code the cover and avatar show only the default images.
        Glide.with(activity).load((String) null)
                .placeholder(R.drawable.personal_cover_default)
                .transform(new CoverTransformation(76, 0, 0, 0))
                .into(personalCoverView);
        Glide.with(activity).load((String) null)
                .placeholder(R.drawable.personal_login_header_default)
                .into(avatarImageView);
        // The login button is wired here rather than in setupClickListeners, so calling that
        // method on its own leaves the button without a listener.
        loginBtn.setOnClickListener(v -> onLoginClick(activity, v));
    }

    public final void setupClickListeners(Activity activity) {
        settingIv.setOnClickListener(v -> onSettingClick(activity, v));
        moreIv.setOnClickListener(v -> onMoreClick(activity, v));
        messageIv.setOnClickListener(v -> onMessageClick(activity, v));
        orderLl.setOnClickListener(v -> onOrderClick(activity, v));
        favoriteLl.setOnClickListener(v -> onFavoriteClick(activity, v));
        incentiveLl.setOnClickListener(v -> onIncentiveClick(activity, v));
        couponsLl.setOnClickListener(v -> onCouponsClick(activity, v));
    }

    public final void bindGoCardAd(List<Banner> goCardAds, Activity activity) {
        // Only the first banner is used: a list of three banners shows element 0 and ignores the
        // rest, while a null or empty list hides the view with GONE so it takes no space.
        if (CommonUtils.isNotEmptyList(goCardAds)) {
            Banner ad = goCardAds.get(0);
            Glide.with(activity)
                    .load(ad.getCoverUrl())
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(goCardAdIv);
            goCardAdIv.setVisibility(View.VISIBLE);
            // The listener captures this call's banner, so a later bind with a different list
            // installs a listener for the new first banner.
            goCardAdIv.setOnClickListener(v -> onGoCardAdClick(activity, ad, v));
        } else {
            goCardAdIv.setVisibility(View.GONE);
        }
    }

    private void onLoginClick(Activity activity, View v) { launchLogin(activity); }

    /**
     * Unlike the other entries, settings opens directly without going through login.
     */
    public static void onSettingClick(Activity activity, View v) {
        SettingsActivity.launch(activity);
    }

    private void onMoreClick(Activity activity, View v) {
        launchLogin(activity);
    }

    private void onMessageClick(Activity activity, View v) {
        launchLogin(activity);
    }

    private void onOrderClick(Activity activity, View v) {
        launchLogin(activity);
    }

    private void onFavoriteClick(Activity activity, View v) {
        launchLogin(activity);
    }

    private void onIncentiveClick(Activity activity, View v) {
        launchLogin(activity);
    }

    private void onCouponsClick(Activity activity, View v) {
        launchLogin(activity);
    }

    public static void onGoCardAdClick(Activity activity, Banner ad, View v) {
        DeepLinkRouter.handleBanner(activity, ad);
    }

    /**
     * Every login-gated entry and the login button end here; the second argument is passed as
     * null.
     */
    public final void launchLogin(Activity activity) {
        LoginProxyActivity.launchLogin(activity, null);
    }
}
