/*
 * Login screen offering SMS-code login and WeChat OAuth login, with both gated on the privacy
 * checkbox. Text-change streams enable the send button only for an 11-character number, and the
 * login button only when the number is valid and a code has been entered. A successful send starts
 * a countdown on the send button. Mobile login stores the auth token, logs into the IM client,
 * posts a LoginStateEvent and finishes with RESULT_OK. WeChat login starts from an OAuth code in
 * an intent received by onCreate or onNewIntent. For a new user it patches the profile from WeChat
 * before leaving through finishOrGoMain, where fromActivity picks between finishing and opening
 * MainActivity.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseActivity;
import com.zalletia.letsgo.pojo.proto.auth.WechatOauthResp;
import com.zalletia.letsgo.pojo.proto.sms.SmscodeResp;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.pojo.proto.user.WechatOauthUserInfo;

import app.bean.LoginStateEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import logging.Logger;

import app.im.AvImClientManager;
import app.im.UserSession;
import app.im.WeChatShareHelper;

import app.notification.PushSender;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.service.ServiceLocator;

import app.util.AnalyticsEvents;
import app.util.RxUtils;
import app.util.TextHighlighter;
import app.util.StringUtils2;

public class MobileLoginActivity extends BaseActivity {

  public static final String INTENT_WECHAT_OAUTH_CODE = "MobileLoginActivity:wechatCode";
  @BindView(R.id.email_edit_text)
  public EditText mobileEt;
  @BindView(R.id.sms_verification_code_edit_text)
  public EditText smscodeEt;
  @BindView(R.id.sms_verification_send_btn)
  public Button smscodeBtn;
  @BindView(R.id.mobile_login_action_btn)
  public Button mobileLoginActionBtn;
  @BindView(R.id.privacy_register_checkbox)
  public MaterialCheckBox privacyRegisterCb;
  @BindView(R.id.privacy_register_desc_tv)
  public TextView privacyRegisterDescTv;
  /**
   * Once true it stays true, because handleIntent and onCreate only overwrite it while it is
   * false; true makes finishOrGoMain just finish instead of opening MainActivity.
   */
  public boolean fromActivity;

  public static Intent buildIntent(Context context, int flags, String wechatCode) {
    Intent intent = new Intent(context, MobileLoginActivity.class);
    // 0 means no flags are set, leaving the intent's defaults.
    if (flags != 0) {
      intent.setFlags(flags);
    }
    // An empty code adds no extra, so handleIntent will not start a WeChat login.
    if (StringUtils2.isNotEmpty(wechatCode)) {
      intent.putExtra(INTENT_WECHAT_OAUTH_CODE, wechatCode);
    }
    return intent;
  }

  public static void returnToLogin(Context context, String wechatCode) {
    context.startActivity(buildIntent(context, 0, wechatCode));
  }

  public static void launch(Activity activity) {
    Intent intent = new Intent(activity, MobileLoginActivity.class);
    // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance of this screen in
    // the task instead of stacking another login screen.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
  }

  @OnClick(R.id.wechat_login_btn)
  public void gotoWechatLogin() {
    if (!isPrivacyChecked()) {
      return;
    }
    showLoadingDialog(getString(R.string.loading_wechat_oauth));
    WeChatShareHelper.getInstance().authMobile();
  }

  public final boolean isPrivacyChecked() {
    if (privacyRegisterCb.isChecked()) {
      return true;
    } else {
      // The warning is shown here, so each caller only needs to return on false.
      PushSender.sendWarning("\u8bf7\u540c\u610f\u76f8\u5173\u534f\u8bae");
      return false;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.act_mobile_login;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    Logger.setTag("MobileLoginActivity");
    // Registered for LoginStateEvent events here and unregistered in onDestroy.
    EventBus.getDefault().register(this);

    // Runs before the saved-state check, so a true fromActivity extra in the intent takes
    // precedence over the restored value.
    handleIntent(getIntent());

    if (savedInstanceState != null && !fromActivity) {
      fromActivity = savedInstanceState.getBoolean("MobileLoginActivity:fromActivity", false);
    }

    mobileLoginActionBtn.setEnabled(false);

    // Both streams emit the current text on subscribe, so the buttons reflect any restored input
    // straight away.
    Observable<CharSequence> mobileTextChange =
        RxTextView.textChanges(mobileEt);
    InitialValueObservable<CharSequence> msgcodeTextChange =
        RxTextView.textChanges(smscodeEt);

    // disable sms sending button when mobile number is invalid
    mobileTextChange.observeOn(AndroidSchedulers.mainThread())
        .map(MobileLoginActivity::isMobileValid)
        .compose(bindToLifecycle())
        .subscribe(smscodeBtn::setEnabled, this::handleSmsButtonError);

    // disable main login button when mobile number and sms verification code is invalid
    Observable.combineLatest(mobileTextChange, msgcodeTextChange, Pair::new)
        .observeOn(AndroidSchedulers.mainThread())
        .map(MobileLoginActivity::isLoginInputValid)
        .compose(bindToLifecycle())
        .subscribe(mobileLoginActionBtn::setEnabled, this::handleLoginButtonError);

    mobileLoginActionBtn.setOnClickListener(this::onLoginClick);

    smscodeBtn.setOnClickListener(this::onSmsButtonClick);

    // Attaches openServiceAgreement and openPrivacyAgreement to the two given substrings of the
    // description through TextHighlighter.
    TextHighlighter.highlightWithAction(privacyRegisterDescTv, "\u300a\u670d\u52a1\u534f\u8bae\u300b", this::openServiceAgreement);
    TextHighlighter.highlightWithAction(privacyRegisterDescTv, "\u300a\u9690\u79c1\u534f\u8bae\u300b", this::openPrivacyAgreement);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in onCreate; without it the bus would keep a reference to, and
    // deliver events to, a destroyed activity.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onEvent(LoginStateEvent event) {
    Logger.info("[onEvent] LoginStateEvent: %b", event.value);
    // A true event, whether posted by this screen or elsewhere, closes the login screen; a false
    // event is only logged.
    if (event.value) {
      finish();
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A reused instance receives a later OAuth code here rather than in onCreate, so the same
    // handling runs for it.
    handleIntent(intent);
  }

  public final void handleIntent(Intent intent) {
    String wechatCode = intent.getStringExtra(MobileLoginActivity.INTENT_WECHAT_OAUTH_CODE);
    if (StringUtils2.isNotEmpty(wechatCode)) {
      loginByWechatCode(wechatCode);
    }
    if (!fromActivity) {
      fromActivity = intent.getBooleanExtra("MobileLoginActivity:fromActivity", false);
    }
  }

  private void onLoginClick(View view) {
    if (!isPrivacyChecked()) {
      return;
    }
    loginByMobile(mobileEt.getText().toString(), smscodeEt.getText().toString());
  }

  private void onSmsButtonClick(View view) {
    sendSmsCode(mobileEt.getText().toString());
  }

  private void openServiceAgreement() {
    Uri uri = Uri.parse("https://m.vendor.example/topic_activities/386");
    startActivity(new Intent(Intent.ACTION_VIEW, uri));
  }


  private void openPrivacyAgreement() {
    Uri uri = Uri.parse("https://m.vendor.example/topic_activities/394");
    startActivity(new Intent(Intent.ACTION_VIEW, uri));
  }

  public final void loginByWechatCode(String code) {
    showLoadingDialog(getString(R.string.loading_doing_login), false);

    // The chain runs from the OAuth code to the token response, then to an account login zipped
    // with that response, so the success handler gets both the user and the tokens needed to fetch
    // the WeChat profile.
    ServiceLocator.getDataStore()
        .fetchWechatOauth(code)
        .flatMap(MobileLoginActivity::loginWithWechatAndUserInfo)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onWechatLoginSuccess, this::handleWechatLoginError);
  }

  public static Observable<Pair<UserInfo, WechatOauthResp>> loginWithWechatAndUserInfo(
      WechatOauthResp authResp) {
    final Observable<UserInfo> loginInfo = ServiceLocator.getAccountService().wechatLogin(
        authResp.getAccessToken(),
        authResp.getOpenid(),
        authResp.getUnionid());

    // Observable.just emits once, so zip produces at most one pair of login result and original
    // OAuth response.
    return Observable.zip(loginInfo, Observable.just(authResp), Pair::new);
  }

  private void onWechatLoginSuccess(Pair<UserInfo, WechatOauthResp> pair) throws Exception {
    UserInfo userInfo = pair.first;
    // The token is stored and the IM client logged in before the new-user branch starts its
    // follow-up request.
    UserSession.getInstance().setAuthToken(userInfo.getKeyString());
    AvImClientManager.getInstance().login(userInfo.getId().toString());

    // New users leave only after the profile patch succeeds, in onPatchUserInfoSuccess; existing
    // users leave at once.
    if (userInfo.getIsNew()) {
      patchUserInfo(pair.second);
      AnalyticsEvents.logNoopWithId(userInfo.getId());
    } else {
      finishOrGoMain();
      AnalyticsEvents.logNoopWithIdAndTitle(userInfo.getId(), userInfo.getName());
    }

    // This activity is itself registered on the bus, so its own onEvent also receives this event
    // and calls finish.
    EventBus.getDefault().post(new LoginStateEvent(Boolean.TRUE));
  }

  public void patchUserInfo(WechatOauthResp authResp) {
    ServiceLocator.getDataStore().fetchWechatUserInfo(authResp.getOpenid(), authResp.getAccessToken())
        .flatMap(MobileLoginActivity::updateUserInfoFromWechat)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onPatchUserInfoSuccess, this::onPatchUserInfoError);
  }

  private void onPatchUserInfoSuccess(UserInfo user) throws Exception {
    finishOrGoMain();
  }

  public static ObservableSource<UserInfo> updateUserInfoFromWechat(WechatOauthUserInfo userInfo) throws Exception {
    // Only avatar, district, name and sex are set, and district is province and city joined with
    // no separator, so "A" and "B" give "AB".
    final UserInfo me = new UserInfo().withAvatar(userInfo.getHeadimgurl())
        .withDistrict(userInfo.getProvince() + userInfo.getCity())
        .withName(userInfo.getNickname())
        .withSex(userInfo.getSex());

    return ServiceLocator.getCacheStore().updateUser(me);
  }

  public final void finishOrGoMain() {
    if (fromActivity) {
      finish();
    } else {
      MainActivity.launch(this);
    }
  }

  private void onPatchUserInfoError(Throwable err) throws Exception {
    RxUtils.handleError(err, this);
  }

  public final void loginByMobile(String mobile, String msgcode) {
    // If either field is empty, nothing is sent and no dialog is shown.
    if (!StringUtils2.isNotEmpty(mobile) || !StringUtils2.isNotEmpty(msgcode)) {
      return;
    }
    showLoadingDialog(getString(R.string.loading_doing_login));
    ServiceLocator.getAccountService().mobileLogin(mobile, msgcode)
        .doOnTerminate(this::dismissLoadingDialog)
        .compose(bindToLifecycle())
        .subscribe(this::onMobileLoginSuccess, this::handleMobileLoginError);
  }

  private void onMobileLoginSuccess(UserInfo userInfo) throws Exception {
    UserSession.getInstance().setAuthToken(userInfo.getKeyString());
    AvImClientManager.getInstance().login(userInfo.getId().toString());

    if (userInfo.getIsNew()) {
      AnalyticsEvents.logNoopWithId(userInfo.getId());
    } else {
      AnalyticsEvents.logNoopWithIdAndTitle(userInfo.getId(), userInfo.getName());
    }

    EventBus.getDefault().post(new LoginStateEvent(Boolean.TRUE));
    // RESULT_OK tells a caller that used startActivityForResult that login succeeded.
    setResult(RESULT_OK, null);
    finish();
  }

  private void handleMobileLoginError(Throwable err) throws Exception {
    RxUtils.handleError(err, this);
  }

  public final void sendSmsCode(String mobile) {
    // An empty number sends nothing.
    if (StringUtils2.isEmpty(mobile)) return;

    ServiceLocator.getUserService().sendSmsCode(mobile)
        .doOnTerminate(this::dismissLoadingDialog)
        .compose(bindToLifecycle())
        .subscribe(this::onSmsSent, this::handleSmsSendError);
  }

  private void onSmsSent(SmscodeResp smscodeResp) throws Exception {
    PushSender.sendDebug("\u6210\u529f\u53d1\u9001\u77ed\u4fe1");
    Logger.info(smscodeResp.toString());
    // The countdown starts only after the server accepts the send, so a failed send leaves the
    // button as it was.
    startSmsCountdown();
  }

  private void handleSmsSendError(Throwable err) throws Exception {
    RxUtils.handleError(err, this);
  }

  public final void startSmsCountdown() {
    // Disabled for the countdown; resetSmsButton, passed as the completion handler, restores the
    // label and re-enables the button.
    smscodeBtn.setEnabled(false);

    RxUtils.intervalCountdown(60)
        .compose(bindToLifecycle())
        .subscribe(this::updateCountdown,
            MobileLoginActivity::logError,
            this::resetSmsButton);
  }

  private void updateCountdown(Integer countdown) throws Exception {
    Logger.debug("countdownSubscription " + countdown);

    // Each tick writes the remaining count into the button label through the format string.
    smscodeBtn.setText(String.format("%d\u79d2\u540e\u83b7\u53d6", countdown));
  }

  public static void logError(Throwable err) throws Exception {
    Logger.debug("aaaa");
  }

  private void resetSmsButton() throws Exception {
    smscodeBtn.setText("\u91cd\u65b0\u53d1\u9001");
    smscodeBtn.setEnabled(true);
  }

  public static Boolean isMobileValid(CharSequence s) throws Exception {
    // Length only, matching the 11-character rule used by isLoginInputValid.
    return s.length() == 11;
  }

  private void handleSmsButtonError(Throwable err) throws Exception {
    RxUtils.handleError(err, this);
  }

  public static Boolean isLoginInputValid(Pair<CharSequence, CharSequence> pair) throws Exception {
    // The number must have exactly 11 characters and the code at least one: lengths 11 and 0 give
    // false, while 11 and 6 give true.
    return pair.first.length() == 11 && pair.second.length() > 0;
  }

  private void handleLoginButtonError(Throwable err) throws Exception {
    RxUtils.handleError(err, this);
  }

  private void handleWechatLoginError(Throwable err) throws Exception {
    RxUtils.handleError(err, this);
  }

  @Override
  public void initViews() {
  }
}
