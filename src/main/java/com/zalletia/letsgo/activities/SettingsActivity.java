/*
 * Runs the settings screen: it shows account, privacy and app rows, opens the matching screens on
 * taps, and handles logout, mobile binding and WeChat binding. setupItems fills the row labels and
 * shows or hides rows from the session's user at creation, and keeps that user in the userInfo
 * field that onMobileBound and onBindSuccess later update. WeChat binding starts when a tap shows
 * a loading dialog and asks the share helper for authorization, then goes on when a
 * WechatAuthCodeEvent arrives on the default EventBus, which this activity listens to from
 * onCreate to onDestroy. Logout needs a confirmation, then calls the account service and closes
 * the IM client together before clearing the session and relaunching MainActivity.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mmkv.MMKV;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalProfileActivity;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.auth.WechatOauthResp;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.util.AnalyticsEvents;
import app.util.CacheResult;
import app.util.CommonUtils;
import app.util.PreferenceUtils;
import app.util.RxUtils;
import app.util.StringUtils2;

import app.notification.PushSender;

import app.bean.CityChangedEvent;
import app.bean.WechatAuthCodeEvent;

import app.im.AvImClientManager;
import app.im.MmkvRxCache;
import app.im.UserSession;
import app.im.WeChatShareHelper;

import app.service.ServiceLocator;

import config.ApiConfig;
import prefs.PrefKeys;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class SettingsActivity extends BaseABarWithBackActivity {

    /**
     * Starts the screen with an explicit intent that carries no extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_settings;
    }

    @BindView(R.id.settings_audience_item)
    public View audienceItem;

    @BindView(R.id.settings_audit_item)
    public View auditItem;

    @BindView(R.id.settings_profile_item)
    public View profileItem;

    @BindView(R.id.settings_express_address_item)
    public View expressItem;

    @BindView(R.id.settings_privacy_item)
    public View privacyItem;

    @BindView(R.id.settings_push_item)
    public View pushItem;

    @BindView(R.id.mobile_bind_item)
    public View mobileItem;

    @BindView(R.id.wechat_bind_item)
    public View wechatItem;

    @BindView(R.id.settings_switch_city_item)
    public View switchCityItem;

    @BindView(R.id.settings_about_item)
    public View aboutItem;

    @BindView(R.id.settings_add_stamp_item)
    public View addStampItem;

    @BindView(R.id.settings_feedback_item)
    public View feedbackItem;

    @BindView(R.id.settings_logout)
    public Button logoutButton;

    /**
     * The session's user as read in setupItems, or null when nobody is signed in, in which case
     * onMobileBound skips its update.
     */
    public UserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupItems, which reads every @BindView field; ButterKnife.bind
        // fills them through SettingsActivity_ViewBinding.
        ButterKnife.bind(this);
        Logger.tag("SettingsUI");
        // onDestroy calls unregister(this) on the same EventBus.getDefault() object; keep the two calls paired.
        EventBus.getDefault().register(this);
        setupItems();
    }

    public final void setupItems() {
        // Only these two rows hide their top divider; the other rows keep what their layout shows.
        addStampItem.findViewById(R.id.split_line_top).setVisibility(View.GONE);
        aboutItem.findViewById(R.id.split_line_top).setVisibility(View.GONE);

        ((TextView) profileItem.findViewById(R.id.settings_item_text)).setText(R.string.settings_profile);
        ((TextView) expressItem.findViewById(R.id.settings_item_text)).setText(R.string.settings_express_address);
        ((TextView) audienceItem.findViewById(R.id.settings_item_text)).setText("实名管理");
        ((TextView) privacyItem.findViewById(R.id.settings_item_text)).setText("隐私设置");
        ((TextView) pushItem.findViewById(R.id.settings_item_text)).setText(R.string.settings_push);
        ((TextView) mobileItem.findViewById(R.id.settings_item_text)).setText(R.string.settings_mobile_bind);
        ((TextView) wechatItem.findViewById(R.id.settings_item_text)).setText(R.string.settings_wechat_bind);
        ((TextView) switchCityItem.findViewById(R.id.settings_item_text)).setText("切换城市");
        ((TextView) addStampItem.findViewById(R.id.settings_item_text)).setText("晒图添加水印");
        ((TextView) feedbackItem.findViewById(R.id.settings_item_text)).setText(R.string.settings_feedback);
        ((TextView) aboutItem.findViewById(R.id.settings_item_text)).setText(R.string.settings_about);
        ((TextView) auditItem.findViewById(R.id.settings_item_text)).setText("审帖");

        // Read once here; after this only onMobileBound and onBindSuccess change what the rows
        // show.
        userInfo = UserSession.getInstance().getUserInfo();

        // When nobody is signed in, every row that needs an account is hidden along with the
        // logout button, and the privacy, city, stamp, feedback and about rows stay as the layout
        // sets them.
        if (CommonUtils.isEmpty(userInfo)) {
            logoutButton.setVisibility(View.GONE);
            profileItem.setVisibility(View.GONE);
            expressItem.setVisibility(View.GONE);
            pushItem.setVisibility(View.GONE);
            mobileItem.setVisibility(View.GONE);
            wechatItem.setVisibility(View.GONE);
            audienceItem.setVisibility(View.GONE);
            auditItem.setVisibility(View.GONE);
        } else {
            // A present union id marks WeChat as bound, while the mobile row shows the number
            // itself rather than a bound label.
            if (CommonUtils.isPresent(userInfo.getUnionId())) {
                TextView bindTv = wechatItem.findViewById(R.id.settings_bind_info);
                bindTv.setText("已绑定");
                bindTv.setVisibility(View.VISIBLE);
            }

            if (CommonUtils.isPresent(userInfo.getMobile())) {
                TextView bindTv = mobileItem.findViewById(R.id.settings_bind_info);
                bindTv.setText(userInfo.getMobile());
                bindTv.setVisibility(View.VISIBLE);
            }

            // The audit row is made visible only for user ids in the preset id list; otherwise it
            // keeps the visibility the layout gives it.
            if (CommonUtils.getPresetIds().contains(userInfo.getId())) {
                auditItem.setVisibility(View.VISIBLE);
            }

        }

        // The check mark follows the stored preference at startup, and toggleAddStamp keeps the
        // two matched afterwards.
        updateAddStampItem(PreferenceUtils.isAddStampEnabled());
    }

    /**
     * Reads the current session user instead of the userInfo field, and returns false when no user
     * is signed in or the user has no union id.
     */
    public final boolean isWechatBound() {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (CommonUtils.isPresent(userInfo)) {
            return CommonUtils.isPresent(userInfo.getUnionId());
        }

        return false;
    }

    /**
     * Only the selected marker inside the row changes; the row itself is not touched.
     */
    public final void updateAddStampItem(boolean added) {
        if (added) {
            addStampItem.findViewById(R.id.selected).setVisibility(View.VISIBLE);
        } else {
            addStampItem.findViewById(R.id.selected).setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops handleWechatOauth from receiving events while
        // the activity is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.settings_audience_item)
    public void gotoAudience(View view) {
        // Opens a web page on ApiConfig.HOST over https rather than a native screen.
        WebBrowserActivity.launchWithUrl(SettingsActivity.this, String.format("https://%s/user_info_list", ApiConfig.HOST));
    }

    @OnClick(R.id.settings_audit_item)
    public void gotoAuditPostListActivity(View view) {
        PostListInAuditActivity.launch(this);
    }

    @OnClick(R.id.settings_profile_item)
    public void gotoProfile(View view) {
        PersonalProfileActivity.launch(this);
        AnalyticsEvents.sendSimpleEvent("setting_edit_profile");
    }

    @OnClick(R.id.settings_privacy_item)
    public void gotoPrivacySetting() {
        PrivacySettingActivity.launch(this);
    }

    @OnClick(R.id.settings_push_item)
    public void gotoPushSetting() {
        startActivity(new Intent(this, PushSettingActivity.class));
    }

    @OnClick(R.id.settings_express_address_item)
    public void gotoExpressAddress() {
        // The t query parameter is the current time in milliseconds, so each tap builds a
        // different URL for the same page.
        WebBrowserActivity.launchWithUrl(
                SettingsActivity.this,
                String.format("https://%s/vt/?t=%d#/go_life/express_address_list", ApiConfig.HOST, System.currentTimeMillis())
        );
        AnalyticsEvents.sendSimpleEvent("setting_edit_ship_address");
    }

    @OnClick(R.id.mobile_bind_item)
    public void bindMobileAccount() {
        MobileInputActivity.launchMobileBind(this);
    }

    @OnClick(R.id.wechat_bind_item)
    public void bindWechatAccount() {
        // Tapping an already bound WeChat row does nothing: no dialog and no auth request.
        if (isWechatBound()) {
            return;
        }

        // The dialog is dismissed by handleBindResult or onWechatBindError, after the auth code
        // comes back as a WechatAuthCodeEvent.
        showLoadingDialog(getString(R.string.wechat_bind_prompt));
        WeChatShareHelper.getInstance().shareBindAuth();
    }

    @OnClick(R.id.settings_switch_city_item)
    public void switchCity() {
        PoiCitySearchActivity.launchForResult(this);
    }

    @OnClick(R.id.settings_add_stamp_item)
    public void toggleAddStamp() {
        // Flips the stored flag, then shows the new value: if it was enabled, it becomes disabled
        // and the check mark is hidden, and the next tap reverses that.
        boolean add = !PreferenceUtils.isAddStampEnabled();
        PreferenceUtils.setAddStampEnabled(add);
        updateAddStampItem(add);
    }

    @OnClick(R.id.settings_feedback_item)
    public void gotoFeedback() {
        // Without an auth token the tap opens login instead of feedback, and no analytics event is
        // sent.
        if (UserSession.getInstance().hasAuthToken()) {
            WebBrowserActivity.launchTencentFeedback(this);
            AnalyticsEvents.sendSimpleEvent("setting_feedback");
        } else {
            LoginProxyActivity.launchLogin(this, null);
        }
    }

    @OnClick(R.id.settings_about_item)
    public void gotoAbout() {
        startActivity(new Intent(this, AboutActivity.class));
        AnalyticsEvents.sendSimpleEvent("setting_about");
    }

    @OnClick(R.id.settings_logout)
    public void logout() {
        // Nothing is logged out here; performLogout is only handed to the confirmation dialog as
        // its callback.
        DialogFactory.showConfirmDialog(
                this,
                "退出登录",
                "退出登录后将不再收到任何活动提醒，确认退出",
                null,
                this::performLogout
        );
    }

    private void performLogout() {
        showLoadingDialog(R.string.logout_message);
        SettingsActivity t = this;
        // zip waits for one item from the account logout call and one from closing the IM client,
        // then merges them through combineLogoutData.
        Observable
                .zip(
                        ServiceLocator.getAccountService().logout(),
                        AvImClientManager.getInstance().closeAsync(),
                        (data, flag) -> combineLogoutData(data, flag)
                )
                .retry(3)
                .doOnTerminate(this::dismissLoadingDialog)
                .compose(bindToLifecycle())
                .subscribe(this::afterLogoutSuccess, (throwable) -> t.onLogoutError(throwable));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("onActivityResult, requestCode: %d, result code: %s", requestCode, resultCode);
        // Any result other than OK is logged and ignored for every request code, including a
        // cancelled city pick.
        if (resultCode != RESULT_OK) {
            Logger.error("error onActivityResult: %d", resultCode);
            return;
        }

        // The 3000 branch expects a CityInfo extra and does nothing when it is absent, while the
        // 2002 branch hands the data to onMobileBound.
        if (requestCode == 3000) {
            CityInfo city = data.getParcelableExtra("PoiCitySearchActivity:cityInfo");
            Logger.debug(String.valueOf(city));
            if (CommonUtils.isPresent(city)) {
                // Saved blocking, so the session holds the new city before the CityChangedEvent is
                // posted.
                UserSession.getInstance().saveCityBlocking(city);
                EventBus.getDefault().post(new CityChangedEvent(city));
            }

        } else if (requestCode == 2002) {
            onMobileBound(data);
        }
    }

    /**
     * Updates the mobile row and the session user only when a non-empty number came back and
     * setupItems found a signed-in user; otherwise it only logs.
     */
    public final void onMobileBound(@NonNull Intent data) {
        Logger.info("bind mobile successfully");
        String mobileNum = data.getStringExtra("SmsVerifyActivity:mobileNum");
        if (StringUtils2.isNotEmpty(mobileNum) && CommonUtils.isPresent(userInfo)) {
            TextView bindInfoTv = mobileItem.findViewById(R.id.settings_bind_info);
            bindInfoTv.setText(mobileNum);
            bindInfoTv.setVisibility(View.VISIBLE);
            userInfo.setMobile(mobileNum);
            UserSession.getInstance().updateUserInfo(userInfo);
        }
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread, and bindWechat moves
     * its results to the main thread itself.
     */
    @Subscribe
    public void handleWechatOauth(WechatAuthCodeEvent event) {
        bindWechat(event.value);
    }


    /**
     * Sends the auth code through fetchWechatOauth and buildWechatBindPair; the chain is disposed
     * at DESTROY and observed on the main thread, so handleBindResult can touch views and show
     * dialogs.
     */
    public final void bindWechat(String code) {
        SettingsActivity t = this;

        ServiceLocator.getDataStore().fetchWechatOauth(code)
                .flatMap(SettingsActivity::buildWechatBindPair)
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        pair -> t.handleBindResult(pair),
                        (throwable) -> t.onWechatBindError(throwable)
                );
    }

    /**
     * Pairs each getBindState result with the same oauth response, so handleBindResult still has the
     * union id.
     */
    public static ObservableSource<Pair<RetInfo, WechatOauthResp>> buildWechatBindPair(
            WechatOauthResp resp
    ) throws Exception {
        return Observable.combineLatest(
                ServiceLocator.getConfigService().getBindState(
                        "weixin",
                        resp.getUnionid()
                ),
                Observable.just(resp),
                (retInfo, oauthResp) -> new Pair<>(retInfo, oauthResp)
        );
    }

    private void handleBindResult(Pair<RetInfo, WechatOauthResp> pair) throws Exception {
        // The tap's loading dialog ends with the answer, before any dialog below shows.
        dismissLoadingDialog();
        RetInfo retInfo = pair.first;
        WechatOauthResp resp = pair.second;
        Logger.debug(retInfo.toString());
        // Code 0 binds at once, 1 asks for confirmation before binding, and 2 shows the server's
        // message as a failure; any other code leaves only the dismissed dialog.
        switch (retInfo.getCode()) {
            case 0:
                bindWechatUnion(resp.getUnionid());
                break;
            case 1:
                SettingsActivity t = this;
                DialogFactory.showConfirmDialog(
                        this,
                        "该微信号已经注册走起，是否绑定？",
                        retInfo.getMessage(),
                        null,
                        () -> t.onWechatBindConfirmed(resp)
                );
                break;
            case 2:
                // bind fail, prompt
                DialogFactory.showOkDialog(this, "绑定失败", retInfo.getMessage(), null);
                break;
        }
    }

    private void onWechatBindConfirmed(WechatOauthResp resp) {
        bindWechatUnion(resp.getUnionid());
    }

    public final void bindWechatUnion(String unionId) {
        // The union id goes in as the auth data, so onBindSuccess later stores that same id in the
        // session user.
        bindAccount("weixin", unionId, "foo");
    }

    /**
     * authData goes both to the service and to onBindSuccess, so the session gets exactly the
     * value that was sent.
     */
    public final void bindAccount(String clientId, String authData, String userName) {
        SettingsActivity t = this;
        ServiceLocator.getConfigService()
                .bindAccount(
                    clientId,
                    authData,
                    userName
                )
                .compose(bindToLifecycle())
                .subscribe(
                        retInfo -> onBindSuccess(retInfo, authData),
                        (throwable) -> t.onBindError(throwable)
                );
    }

    /**
     * Shows the row as bound and keeps the union id in the session, so isWechatBound sees it.
     */
    public final void onBindSuccess(RetInfo retInfo, String unionId) throws Exception {
        PushSender.sendDebug("绑定成功");
        Logger.debug(retInfo.toString());
        TextView bindTv = wechatItem.findViewById(R.id.settings_bind_info);
        bindTv.setText("已绑定");
        bindTv.setVisibility(View.VISIBLE);
        userInfo.setUnionId(unionId);
        UserSession.getInstance().updateUserInfo(userInfo);
    }

    /**
     * Zip combiner for performLogout: it ignores both inputs and always returns true, so the flag
     * in afterLogoutSuccess carries no information.
     */
    public static Boolean combineLogoutData(Object accountData, Boolean cleanFlag) throws Exception {
        return true;
    }

    /**
     * Removes the stored login key first, then pops the cached userInfo entry; the session is
     * cleared only once that pop emits.
     */
    private void afterLogoutSuccess(Boolean flag) throws Exception {
        Logger.info("logout successfully");
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.remove(PrefKeys.LOGIN_KEY);

        SettingsActivity t = this;
        MmkvRxCache.getInstance().popParcelable(
                "userInfo",
                UserInfo.class
        ).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        ).subscribe(
                user -> t.onLogoutSuccess(user),
                (throwable) -> t.onUserInfoError(throwable)
        );
    }

    /**
     * The popped cache entry is ignored, and launching MainActivity comes last, after the session
     * is cleared.
     */
    private void onLogoutSuccess(CacheResult userInfo) throws Exception {
        UserSession.clearSession();
        AnalyticsEvents.sendEvent("logout");
        AnalyticsEvents.logNoop();
        MainActivity.launch(this);
    }


    private void onUserInfoError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onLogoutError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onBindError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * This dismiss is needed because bindWechatAccount's loading dialog would otherwise have been
     * closed by handleBindResult; onLogoutError needs none, since doOnTerminate already closed
     * that dialog.
     */
    private void onWechatBindError(Throwable throwable) throws Exception {
        dismissLoadingDialog();
        RxUtils.handleError(throwable, this);
    }
}
