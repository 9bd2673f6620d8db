/*
 * Shows and edits the user's privacy consent, push and recommendation settings. After the views
 * are bound in onCreate, onPostCreate reads the stored preferences and sets the switches, which
 * stay disabled until consent is given. Tapping the consent row opens an agreement dialog.
 * Agreeing records consent and enables the push switch. Refusing opens a notice dialog whose
 * button withdraws consent, turns push off and signs the user out through syncPrivacySettings.
 * isGlobalPrivacyGranted is the shared state that decides which path a tap takes.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v3.CustomDialog;
import com.tencent.mmkv.MMKV;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.im.AvImClientManager;
import app.im.MmkvRxCache;
import app.im.UserSession;
import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.CacheResult;
import app.util.PreferenceUtils;
import app.util.RxUtils;
import app.util.TextHighlighter;

import prefs.PrefKeys;

import logging.Logger;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PrivacySettingActivity extends BaseABarWithBackActivity {
    /**
     * Optional binding: it stays null when the layout lacks this view.
     */
    @BindView(R.id.global_up_tv)
    @Nullable
    public TextView globalTv;

    @BindView(R.id.global_up_tv2)
    public TextView globalPrivacyTv;

    @BindView(R.id.global_cb)
    public SwitchCompat globalPushCb;

    @BindView(R.id.recommend_cb)
    public SwitchCompat globalRecommendCb;

    /**
     * Mirrors the stored consent at load and is set to true by the agreement dialog; nothing on
     * this screen sets it back to false.
     */
    public boolean isGlobalPrivacyGranted;

    @Override
    public int getContentLayout() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Logger.trackPage("PrivacySettingUI");
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        initPrivacyViews();
    }

    public final void initPrivacyViews() {
        boolean privacyAgreed = PreferenceUtils.isPrivacyAgreed();
        boolean globalPrivacyGranted = PreferenceUtils.isGlobalPushEnabled();
        boolean recommendEnabled = PreferenceUtils.isRecommendEnabled();
        // Consent gates both switches. With consent off, each switch shows unchecked and disabled
        // whatever its own stored value. For example, push stored as enabled but consent false
        // gives an unchecked, disabled push switch.
        isGlobalPrivacyGranted = privacyAgreed;

        // global privacy
        globalPrivacyTv.setText(privacyAgreed ? "已授权" : "未授权");

        globalPushCb.setChecked(privacyAgreed && globalPrivacyGranted);
        globalPushCb.setEnabled(privacyAgreed);
        // Listeners are attached after setChecked, so restoring the stored state does not call
        // back into the setters or write preferences again.
        globalPushCb.setOnCheckedChangeListener(this::onPushSwitchChanged);

        // recommend
        globalRecommendCb.setChecked(privacyAgreed && recommendEnabled);
        globalRecommendCb.setEnabled(privacyAgreed);
        globalRecommendCb.setOnCheckedChangeListener((buttonView, isChecked) ->
                onRecommendSwitchChanged(buttonView, isChecked));
    }

    private void onPushSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        setPushEnabled(isChecked);
    }

    private void onRecommendSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        setRecommendEnabled(isChecked);
    }

    public final void setRecommendEnabled(boolean enabled) {
        PreferenceUtils.setRecommendEnabled(enabled);
    }

    /**
     * Writes the preference before asking the push agent to change state. The agent's success and
     * failure callbacks do nothing, so the stored choice stands whatever the agent reports.
     */
    public final void setPushEnabled(boolean enabled) {
        PreferenceUtils.setGlobalPushEnabled(enabled);
        if (enabled) {
            PushAgent.getInstance(this).enable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        } else {
            PushAgent.getInstance(this).disable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        }
    }

    @OnClick({R.id.i_know, R.id.app_setting_btn})
    public void gotoAppSetting() {
        // Opens the system details page for this app, addressed by a package-scheme URI built from
        // the package name; two separate views trigger it.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @OnClick(R.id.global_cb_layout)
    public void onChangeGlobalPrivacySetting() {
        // The flag starts from the stored privacy agreement and becomes true once the user
        // agrees in the dialog.
        if (!isGlobalPrivacyGranted) {
            showAgreementDialog();
        } else {
            // With consent already held, a tap stores agreement again and re-enables the push
            // switch without showing any dialog.
            PreferenceUtils.setPrivacyAgreed(true);
            globalPushCb.setEnabled(true);
        }
    }

    public final void showAgreementDialog() {
        CustomDialog.show(this, R.layout.dialog_ask_agreement_0, this::setupAgreementDialog);
    }

    private void setupAgreementDialog(CustomDialog dialog, View v) {
        TextView agreeText = v.findViewById(R.id.agreement_text);

        // Each bracketed title inside the agreement text becomes a tappable span that opens the
        // matching web page.
        TextHighlighter.highlightWithAction(agreeText, "《用户协议》", this::openUserAgreementFromAuth);
        TextHighlighter.highlightWithAction(agreeText, "《隐私协议》", this::openPrivacyPolicyFromAuth);

        v.findViewById(R.id.i_know_btn).setOnClickListener(v1 -> onAgreePrivacy(dialog, v1));
        // The second button does not withdraw consent directly; it first shows the follow-up
        // notice.
        v.findViewById(R.id.i_know_btn2).setOnClickListener(v1 -> onRefusePrivacy(dialog, v1));
    }

    private void openUserAgreementFromAuth() {
        Uri uri = Uri.parse("https://m.site.example/topic_activities/386");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void openPrivacyPolicyFromAuth() {
        Uri uri = Uri.parse("https://m.site.example/topic_activities/394");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void onAgreePrivacy(CustomDialog dialog, View v) {
        // The field and label are updated along with the stored value, so the screen reflects
        // consent without reloading.
        MMKV.defaultMMKV().encode(PrefKeys.KEY_PRIVACY_GRANTED, true);

        isGlobalPrivacyGranted = true;
        globalPrivacyTv.setText("已授权");
        globalPushCb.setEnabled(true);

        dialog.doDismiss();
    }

    private void onRefusePrivacy(CustomDialog dialog, View v) {
        showPrivacyDialog();

        dialog.doDismiss();
    }

    public static void launch(Activity context) {
        Intent intent = new Intent(context, PrivacySettingActivity.class);
        context.startActivity(intent);
    }


    /**
     * Final step of sign-out, run on the main thread: clears the session, records the logout event
     * and opens the main screen.
     */
    private void finishLogout(CacheResult result) throws Exception {
        UserSession.clearSession();
        AnalyticsEvents.sendEvent("logout");
        AnalyticsEvents.logNoop();
        MainActivity.launch(this);
    }

    public final void syncPrivacySettings() {
        // The consent key is removed before any network work starts, so it is gone even if logout
        // fails; onLogoutSuccess removes it again.
        MMKV.defaultMMKV().remove(PrefKeys.KEY_PRIVACY_GRANTED);

        // Without an auth token there is nothing to sign out of, so the user goes straight to the
        // main screen.
        if (UserSession.getInstance().hasAuthToken()) {
            // In the chain below, retry(3) resubscribes to the zipped pair up to three more times
            // on error before onSyncError is reached. bindToLifecycle ties the subscription to
            // this activity's lifecycle.
            showLoadingDialog(R.string.logging_out);
            // The logout call and the IM client close are combined only as a completion
            // signal. The loading dialog is dismissed whether this succeeds or fails.
            Observable.zip(
                    ServiceLocator.getAccountService().logout(),
                    AvImClientManager.getInstance().closeAsync(),
                    (v, v2) -> alwaysTrue(v, v2))
                    .retry(3)
                    .doOnTerminate(this::dismissLoadingDialog)
                    .compose(this.bindToLifecycle())
                    .subscribe(this::onLogoutSuccess, this::onSyncError);
        } else {
            MainActivity.launch(this);
        }
    }

    public final void showPrivacyDialog() {
        CustomDialog.show(this, R.layout.dialog_ask_agreement, this::setupPrivacyDialog);
    }

    private void setupPrivacyDialog(CustomDialog dialog, View v) {
        TextView agreeText = v.findViewById(R.id.agreement_text2);
        agreeText.setText(R.string.agreement_text2);

        TextHighlighter.highlightWithAction(agreeText, "《用户协议》", this::openUserAgreementTopic);
        TextHighlighter.highlightWithAction(agreeText, "《隐私协议》", this::openPrivacyPolicyTopic);

        // Reuses the two-button dialog shape but swaps in new text and hides the second button,
        // leaving a single acknowledgement button.
        TextView agreementText = v.findViewById(R.id.i_know_btn2);
        agreementText.setVisibility(View.GONE);

        TextView agreeBtn = v.findViewById(R.id.i_know_btn);
        agreeBtn.setText("我知道了");
        // The only button withdraws consent through onDeclinePrivacy; this dialog offers no way
        // back to agreeing.
        agreeBtn.setOnClickListener(v1 -> onDeclinePrivacy(dialog, v1));
    }

    private void onDeclinePrivacy(CustomDialog dialog, View v) {
        dialog.doDismiss();

        PreferenceUtils.setPrivacyAgreed(false);
        // Unchecking fires onPushSwitchChanged only if the switch was checked; the explicit
        // setPushEnabled(false) next covers the case where it was already off.
        globalPushCb.setChecked(false);
        setPushEnabled(false);

        // Ends by signing out, which clears the consent key and opens the main screen.
        syncPrivacySettings();
    }

    private void openUserAgreementTopic() {
        Uri uri = Uri.parse("https://m.site.example/topic_activities/386");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }


    private void openPrivacyPolicyTopic() {
        Uri uri = Uri.parse("https://m.site.example/topic_activities/394");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Zip combiner: both results are discarded, and the emission only signals that logout and the
     * IM close both emitted.
     */
    public static Boolean alwaysTrue(Object v, Boolean isClosed) throws Exception {
        return true;
    }

    private void onLogoutSuccess(Boolean isClosed) throws Exception {
        Logger.info("logout successfully");
        // Removes the consent key a second time, then reads the cached "userInfo" entry through
        // popParcelable and finishes on the main thread; errors go to onLogoutError.
        MMKV.defaultMMKV().remove(PrefKeys.KEY_PRIVACY_GRANTED);
        MmkvRxCache.getInstance().popParcelable(
                "userInfo",
                UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finishLogout, this::onLogoutError);
    }

    private void onSyncError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onLogoutError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }
}
