/*
 * Runs the login screen, where both the mobile and the WeChat buttons do nothing unless the
 * privacy checkbox is ticked. For WeChat, an OAuth code arriving as an intent extra, at creation
 * or through onNewIntent, is exchanged for an OAuth response, paired with the account info fetched
 * with its tokens, and on success the logged-in flag, auth token and IM login are set. A new user
 * then has the WeChat profile fetched and saved before navigation, while an existing user
 * navigates at once. The fromActivity field, taken from an intent extra or restored state, decides
 * whether finishing returns to the caller or MainActivity is opened.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.tencent.mmkv.MMKV;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.auth.WechatOauthResp;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.pojo.proto.user.WechatOauthUserInfo;

import app.bean.LoginStateEvent;
import app.im.AvImClientManager;
import app.im.UserSession;
import app.im.WeChatShareHelper;
import app.notification.PushSender;
import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.RxUtils;
import app.util.TextHighlighter;
import app.util.StringUtils2;

import prefs.PrefKeys;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.Glide;

import com.jaeger.library.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import logging.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginProxyActivity extends BaseActivity {
  /**
   * Added by buildIntent only when the code is non-empty; handleIntent starts the exchange when it
   * finds it.
   */
  public static final String INTENT_WECHAT_OAUTH_CODE = "LoginProxyActivity:wechatCode";

  @Override public int getLayoutId() { return R.layout.activity_mobile_login; }

  @BindView(R.id.guide_iv) public ImageView guideIv;
  @BindView(R.id.cb_agree_privacy) public MaterialCheckBox privacyRegisterCb;
  @BindView(R.id.privacy_register_desc) public TextView privacyRegisterDescTv;
  /**
   * True when login was opened over another screen; navigateAfterLogin then just finishes instead
   * of opening MainActivity.
   */
  public boolean fromActivity;

  @Override
  public void initViews() {
    StatusBarUtil.setColor(this, getResources().getColor(R.color.brown_5));
  }

  public static void launchLogin(Context context, @Nullable Intent intent) {
    Intent startIntent = buildIntent(context, 0);
    // The extra makes handleIntent set fromActivity, so a successful login returns to the caller;
    // flags 0 leaves the intent's flags unset.
    startIntent.putExtra("LoginProxyActivity:fromActivity", true);
    context.startActivity(startIntent);
  }

  public static void launchLogin() {
    // The application context needs NEW_TASK to start an activity, and CLEAR_TASK removes the
    // task's other activities; without the fromActivity extra, login then ends in MainActivity.
    XmApplication.getInstance().startActivity(buildIntent(XmApplication.getInstance(), Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public static Intent buildIntent(Context context, int flags, String code) {
    Intent intent = new Intent(context, LoginProxyActivity.class);
    // Zero means keep the default flags, and a null or empty code adds no extra, so
    // buildIntent(context, flags) yields a plain intent.
    if (flags != 0) {
      intent.setFlags(flags);
    }
    if (StringUtils2.isNotEmpty(code)) {
      intent.putExtra(INTENT_WECHAT_OAUTH_CODE, code);
    }
    return intent;
  }

  public static Intent buildIntent(Context context, int flags) {
    return buildIntent(context, flags, null);
  }

  @OnClick(R.id.mobile_login)
  public void gotoMobileLogin() {
    if (isPrivacyChecked()) {
      MobileInputActivity.launchMobileLogin(this);
    }
  }

  @OnClick(R.id.wechat_login)
  public void gotoWechatLogin() {
    if (isPrivacyChecked()) {
      // A loading dialog is shown before WeChat authorization starts through WeChatShareHelper.
      showLoadingDialog(getString(R.string.logging_in));
      WeChatShareHelper.getInstance().authLogin();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request code 2001 leads to navigation; other results leave the
    // screen open.
    if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
      navigateAfterLogin();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    Logger.setScreen("LoginUI");
    // Only a first creation reads the intent, so recreation does not exchange the same code a
    // second time.
    if (savedInstanceState == null) {
      handleIntent(getIntent());
    }
    // On recreation the flag comes from the bundle written in onSaveInstanceState, unless it is
    // already true.
    if (savedInstanceState != null && !fromActivity) {
      fromActivity = savedInstanceState.getBoolean("LoginProxyActivity:fromActivity", false);
    }
    // Each quoted phrase in the description becomes tappable and opens its agreement page.
    TextHighlighter.highlightWithAction(privacyRegisterDescTv, "《服务协议》", this::openUserAgreement);
    TextHighlighter.highlightWithAction(privacyRegisterDescTv, "《隐私协议》", this::openPrivacyPolicy);
    // With a null model Glide loads no image, so guideIv shows the placeholder drawable,
    // centre-cropped.
    Glide.with(this).load((String) null)
        .placeholder(R.drawable.bg_land_holder)
        .transform(new CenterCrop())
        .into(guideIv);
  }

  public final boolean isPrivacyChecked() {
    if (privacyRegisterCb.isChecked()) {
      return true;
    }
    // A unticked box shows this warning and returns false, which blocks both login buttons.
    PushSender.sendWarning("请同意相关协议");
    return false;
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // An intent delivered to a running instance is handled like the first one, so a code can
    // arrive while the screen is open.
    handleIntent(intent);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Both values are copied from the launching intent, not from the field, so the restored flag
    // matches the intent's extra.
    outState.putParcelable("LoginProxyActivity:ORIGIN", getIntent().getParcelableExtra("LoginProxyActivity:ORIGIN"));
    outState.putBoolean("LoginProxyActivity:fromActivity", getIntent().getBooleanExtra("LoginProxyActivity:fromActivity", false));
    super.onSaveInstanceState(outState);
  }

  // auto login entry
  public final void handleIntent(Intent intent) {
    String code = intent.getStringExtra(INTENT_WECHAT_OAUTH_CODE);
    if (StringUtils2.isNotEmpty(code)) {
      loginWithWechatCode(code);
    }
    // The flag only ever turns from false to true; a later intent without the extra does not reset
    // it.
    if (!fromActivity) {
      fromActivity = intent.getBooleanExtra("LoginProxyActivity:fromActivity", false);
    }
  }

  public final void loginWithWechatCode(String code) {
    showLoadingDialog(getString(R.string.logging_wait), false);
    // The OAuth exchange feeds fetchLoginInfo, bindToLifecycle ties the subscription to this
    // activity's lifecycle, and both callbacks run on the main thread.
    ServiceLocator.getDataStore()
        .requestWechatOauth(code)
        .flatMap(LoginProxyActivity::fetchLoginInfo)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onLoginSuccess,
            this::onLoginError);
  }

  public static void returnToLogin(Context context, String code) {
    context.startActivity(buildIntent(context, 0, code));
  }

  public static Observable<Pair<UserInfo, WechatOauthResp>> fetchLoginInfo(WechatOauthResp wechatOauthResp) {
    // Zipping with a single-item Observable yields at most one pair, holding the account info and
    // the OAuth response that onLoginSuccess needs.
    return Observable.zip(ServiceLocator.getAccountService().fetchAccountInfo(wechatOauthResp.getAccessToken(), wechatOauthResp.getOpenid(), wechatOauthResp.getUnionid()),
        Observable.just(wechatOauthResp), Pair::new);
  }

  private void onLoginSuccess(Pair<UserInfo, WechatOauthResp> pair) throws Exception {
    // The logged-in flag, auth token and IM login are all set before the new-user branch.
    MMKV.defaultMMKV().encode(PrefKeys.LOGGED_IN, true);

    UserInfo info = pair.first;
    UserSession.getInstance().setAuthToken(info.getKeyString());
    AvImClientManager.getInstance().login(info.getId().toString());

    // For a new user, navigation waits for the profile patch in onPatchUserInfoSuccess; procInit
    // and the login event below still run at once in both branches.
    if (info.getIsNew()) {
      patchUserInfo(pair.second);

      AnalyticsEvents.logNoopWithId(info.getId());
    } else {
      navigateAfterLogin();

      AnalyticsEvents.logNoopWithIdAndTitle(info.getId(), info.getName());
    }
    XmApplication.getInstance().procInit();
    EventBus.getDefault().post(new LoginStateEvent(Boolean.TRUE));
  }

  public void patchUserInfo(WechatOauthResp wechatOauthResp) {
    // Same chain shape as the OAuth login: the WeChat profile is fetched with openid and access
    // token, saved, then handled on the main thread.
    ServiceLocator.getDataStore().fetchWechatUserInfo(wechatOauthResp.getOpenid(), wechatOauthResp.getAccessToken())
        .flatMap(LoginProxyActivity::registerWechatUser)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onPatchUserInfoSuccess, this::onPatchUserInfoError);
  }

  public static ObservableSource<UserInfo> registerWechatUser(WechatOauthUserInfo wechatOauthUserInfo) throws Exception {
    UserInfo info = new UserInfo()
        .withAvatar(wechatOauthUserInfo.getHeadimgurl())
        .withDistrict(wechatOauthUserInfo.getProvince() + wechatOauthUserInfo.getCity())
        .withName(wechatOauthUserInfo.getNickname())
        .withSex(wechatOauthUserInfo.getSex());
    return ServiceLocator.getCacheStore().saveWechatUser(info);
  }

  private void onPatchUserInfoSuccess(UserInfo userInfo) throws Exception {
    this.navigateAfterLogin();
  }

  private void onLoginError(Throwable throwable) throws Exception {
    // Errors go to RxUtils.handleError, and no navigation happens, so the user stays on this
    // screen.
    RxUtils.handleError(throwable, this);
  }

  private void onPatchUserInfoError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  public final void navigateAfterLogin() {
    // Finishing returns to the screen that opened login; otherwise MainActivity is started.
    if (fromActivity) {
      this.finish();
    } else {
      MainActivity.launch(this);
    }
  }

  private void openUserAgreement() {
    WebBrowserActivity.launchWithUrlNoShare(this, "https://m.portal.example/topic_activities/386");
  }

  private void openPrivacyPolicy() {
    WebBrowserActivity.launchWithUrlNoShare(this, "https://m.portal.example/topic_activities/394");
  }
}
