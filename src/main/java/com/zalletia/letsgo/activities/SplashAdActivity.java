/*
 * Runs the launch screen: it shows the cached splash banner, or a default splash when there is
 * none or it has expired, then opens the main screen. On a first run the privacy dialog must be
 * answered before the app moves on. Accepting stores a flag in MMKV and initializes SDKs;
 * declining goes straight to main. Once the flag is stored, a three-step countdown leads to main
 * on completion or error. The skip and banner-action clicks dispose countdownSubscription, so the
 * countdown cannot navigate a second time.
 */
package com.zalletia.letsgo.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.CustomDialog;
import com.tencent.mmkv.MMKV;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.advertisement.Banner;
import com.zalletia.letsgo.pojo.proto.advertisement.BannerJumpAction;
import com.zalletia.letsgo.views.adapter.banner.viewholder.BannerViewHolder;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.TextHighlighter;

import prefs.PrefKeys;

import sdk.SdkInitializer;

import java.util.Date;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import logging.Logger;

import io.reactivex.disposables.Disposable;

public class SplashAdActivity extends BaseActivity {

    @BindView(R.id.splash_iv)
    public ImageView splashIv;
    @BindView(R.id.skip_btn)
    public Button skipBtn;
    @BindView(R.id.default_splash_fl)
    public View defaultSplashFl;
    @BindView(R.id.banner_action_btn)
    public TextView bannerActionBtn;

    /**
     * Handle to the running countdown. It stays null while the privacy dialog is shown, which is
     * why both clicks check it before disposing.
     */
    public Disposable countdownSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_ad;
    }

    @Override
    public void initViews() {
        com.jaeger.library.StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Logger.tag("SplashAdUI");
        // The global dialog style must be set before showPrivacyDialog builds its dialog.
        initDialogSettings();
        showBannerAd();
        // Without a stored acceptance no countdown starts, and only the dialog buttons move the
        // screen on.
        if (!MMKV.defaultMMKV().decodeBool(PrefKeys.AGREEMENT_ACCEPTED)) {
            showPrivacyDialog();
        } else {
            startCountdown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public static void logCountdown(Integer count) throws Exception {
        Logger.debug("countdownSubscription " + count);
    }

    @OnClick(R.id.skip_btn)
    public void skipAd() {
        AnalyticsEvents.sendSimpleEvent("ad_exit");
        // Disposing stops the countdown's completion from launching main a second time.
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
        goToMain();
    }


    @OnClick(R.id.banner_action_btn)
    public void handleBannerActionJump() {
        // Reads the same cached banner as showBannerAd. Without a banner or a cover the click does
        // nothing, and the countdown keeps running.
        Banner banner = MMKV.defaultMMKV().decodeParcelable(PrefKeys.SPLASH_BANNER, Banner.class);
        if (!CommonUtils.isPresent(banner)) {
            return;
        }
        if (!CommonUtils.isPresent(banner.getCoverUrl())) {
            return;
        }
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
        trackBannerEvent("ad_click", banner);
        Intent mainIntent = new Intent();
        mainIntent.setClass(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent bannerIntent = BannerViewHolder.getBannerIntent(banner, this);
        Intent[] intents;
        // Open the banner target on top of the main screen, unless it is the main screen itself
        if (bannerIntent == null || bannerIntent.getComponent().getClassName().equals(MainActivity.class.getCanonicalName())) {
            intents = new Intent[1];
            // Only main opens, and it receives the banner as an extra.
            mainIntent.putExtra("MainActivity:splash_ad_banner", banner);
            intents[0] = mainIntent;
        } else {
            // Main goes first and the banner target last, so the target shows on top and Back
            // returns to main.
            intents = new Intent[2];
            intents[0] = mainIntent;
            intents[1] = bannerIntent;
        }
        startActivities(intents);
        finish();
    }

    /**
     * Sends the event with the banner id as its only parameter. A missing banner sends nothing.
     */
    public static void trackBannerEvent(String event_name, Banner banner) {
        if (CommonUtils.isPresent(banner)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("banner_id", String.valueOf(banner.getId()));
            AnalyticsEvents.sendEventWithMap(event_name, params);
        }
    }

    /**
     * Styles the action button from the JSON in param2, then picks the cover or the default
     * splash.
     */
    public final void showBannerAd() {
        Banner banner = MMKV.defaultMMKV().decodeParcelable(PrefKeys.SPLASH_BANNER, Banner.class);
        BannerJumpAction jumpAction = new BannerJumpAction();
        if (CommonUtils.isPresent(banner) && CommonUtils.isPresent(banner.getParam2())) {
            try {
                // A parse failure is logged, and jumpAction keeps the empty default.
                jumpAction = JSON.parseObject(banner.getParam2(), BannerJumpAction.class);
            } catch (Exception e) {
                Logger.error(e);
            }
            // When the action counts as empty, the method returns here, before either the cover or
            // the default splash is chosen.
            if (CommonUtils.isEmpty(jumpAction)) {
                return;
            }
            if (CommonUtils.isPresent(jumpAction.getJumpActionTitle())) {
                bannerActionBtn.setText(jumpAction.getJumpActionTitle());
            }
            if (CommonUtils.isPresent(jumpAction.getJumpActionTitleColor())) {
                bannerActionBtn.setTextColor(Color.parseColor(jumpAction.getJumpActionTitleColor()));
            }
            if (CommonUtils.isPresent(jumpAction.getJumpActionBtnBg())) {
                // The color is applied according to the drawable's kind. Other kinds keep their
                // color.
                Drawable background = bannerActionBtn.getBackground();
                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable) background).getPaint().setColor(Color.parseColor(jumpAction.getJumpActionBtnBg()));
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(Color.parseColor(jumpAction.getJumpActionBtnBg()));
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(Color.parseColor(jumpAction.getJumpActionBtnBg()));
                }
            }

            ((FrameLayout.LayoutParams) bannerActionBtn.getLayoutParams()).bottomMargin = (int) PostActions
                .dpToPx(jumpAction.getJumpActionBottomMargin());
        }

        if (CommonUtils.isPresent(banner) && CommonUtils.isPresent(banner.getCoverUrl())) {
            long expireTime = banner.getExpireTime();
            // Expire time is in seconds
            if ((new Date().getTime()) / 1000 > expireTime) {
                showDefaultSplash();
            } else {
                String coverUrl = banner.getCoverUrl();
                skipBtn.setVisibility(View.VISIBLE);
                // URLs ending in .gif load as animated GIFs with a placeholder. Other URLs load as
                // static images without an animation.
                if (coverUrl.endsWith(".gif")) {
                    Glide.with(this).asGif().placeholder(R.drawable.placeholder_large).load(coverUrl)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(
                        splashIv);
                } else {
                    Glide.with(this).load(coverUrl).dontAnimate().into(
                        splashIv);
                }
                // The skip and action buttons are made visible only on this branch, where a live
                // cover is loading.
                bannerActionBtn.setVisibility(View.VISIBLE);
            }
        } else {
            showDefaultSplash();
        }
    }

    public final void startCountdown() {
        // Each count is only logged. Completion and error both lead to main, and bindToLifecycle
        // ends the stream with the activity.
        countdownSubscription = RxUtils.intervalCountdown(3)
            .compose(bindToLifecycle())
            .subscribe(
                SplashAdActivity::logCountdown,
                this::handleCountdownError,
                this::goToMain
            );
    }

    public final void showDefaultSplash() {
        defaultSplashFl.setVisibility(View.VISIBLE);
    }

    /**
     * Declining goes to main without storing acceptance, so the dialog shows again on the next
     * launch.
     */
    private void onDialogCancel(CustomDialog dialog, View v) {
        dialog.doDismiss();
        goToMain();
    }

    private void onDialogConfirm(CustomDialog dialog, View v) {
        dialog.doDismiss();
        onPrivacyAgreed();
    }

    private void openUserAgreement() {
        WebBrowserActivity.launchWithUrlNoShare(
            SplashAdActivity.this,
            "https://m.app.example/topic_activities/386"
        );
    }

    private void openPrivacyPolicy() {
        WebBrowserActivity.launchWithUrlNoShare(
            SplashAdActivity.this,
            "https://m.app.example/topic_activities/394"
        );
    }

    /**
     * Makes the two bracketed titles in the agreement text open their web pages without sharing,
     * then wires OK to acceptance and cancel to leaving.
     */
    private void setupPrivacyDialog(CustomDialog dialog, View v) {
        TextView agreementTv = v.findViewById(R.id.privacy_agreement_tv);
        TextHighlighter.highlightWithAction(
            agreementTv,
            "《用户协议》",
            this::openUserAgreement
        );

        TextHighlighter.highlightWithAction(
            agreementTv,
            "《隐私协议》",
            this::openPrivacyPolicy
        );
        v
            .findViewById(R.id.ok_btn)
            .setOnClickListener(
                clickView -> onDialogConfirm(dialog, clickView)
            );

        v
            .findViewById(R.id.cancel_btn)
            .setOnClickListener(
                clickView -> onDialogCancel(dialog, clickView)
            );
    }

    private void handleCountdownError(Throwable throwable) throws Exception {
        goToMain();
    }

    public final void showPrivacyDialog() {
        CustomDialog
            .show(
                this,
                R.layout.dialog_privacy_agreement,
                this::setupPrivacyDialog
            );
    }

    /**
     * Stores the flag first; SDK and app initialization run on this path only after acceptance is
     * saved, and then main opens.
     */
    public final void onPrivacyAgreed() {
        MMKV.defaultMMKV().encode(PrefKeys.AGREEMENT_ACCEPTED, true);

        SdkInitializer.init(this.getApplicationContext());

        XmApplication.getInstance().procInit();
        goToMain();

    }

    /**
     * Skip, countdown end or error, and both dialog buttons all end here. The banner jump starts
     * its own activities instead.
     */
    public final void goToMain() {
        MainActivity.launch(SplashAdActivity.this);
        finish();
    }

    /**
     * These DialogSettings fields are static, so every dialog built afterwards is modal and not
     * cancelable. The buttons get hint gray, and the positive button gets highlight red.
     */
    public void initDialogSettings() {
        DialogSettings.modalDialog = true;
        DialogSettings.cancelable = false;
        DialogSettings.buttonTextInfo = new TextInfo().setFontColor(ContextCompat.getColor(this, R.color.text_hint_gray));
        DialogSettings.buttonPositiveTextInfo = new TextInfo()
            .setFontColor(ContextCompat.getColor(this, R.color.text_highlight_red));
        DialogSettings.init();
    }
}
