package com.zalletia.letsgo.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v3.CustomDialog;
import com.tencent.mmkv.MMKV;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.activities.deeplink.ChattingActivity;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.im.AvImClientManager;
import app.im.MmkvRxCache;
import app.im.UserSession;
import app.notification.PushSender;
import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.AppInfo;
import app.util.CacheResult;
import app.util.DateUtils;
import app.util.KeyboardUtils;
import app.util.RxUtils;
import app.util.TextHighlighter;

import prefs.PrefKeys;

import logging.Logger;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AboutActivity extends BaseABarWithBackActivity {

  @BindView(R.id.version_tv)
  public TextView versionTv;

  @BindView(R.id.logo_image)
  public ImageView logoImage;

  @BindView(R.id.unregister_btn)
  public View unregisterBtn;

  @BindView(R.id.copy_right_tv)
  public TextView copyRightTv;

  /**
   * Last step of a successful logout. The popped cache result is ignored; the session is cleared,
   * logout analytics are sent, and MainActivity is launched. It runs on the main thread because of
   * the observeOn in afterLogoutSuccess.
   */
  private void onLogoutDone(CacheResult userInfoCacheResult) throws Exception {
    UserSession.clearSession();
    AnalyticsEvents.sendEvent("logout");
    AnalyticsEvents.logNoop();
    MainActivity.launch(this);
  }

  /**
   * Runs once the zipped account logout and IM close have both succeeded. The consent flag is
   * removed again here even though logout already removed it.
   */
  private void afterLogoutSuccess(Boolean aBoolean) throws Exception {
    // 如果成功
    Logger.info("logout successfully");
    // 登出后也重置隐私协议标志
    MMKV.defaultMMKV().remove(PrefKeys.PRIVACY_AGREED);
    // Removes the cached "userInfo" parcelable before the session is cleared in onLogoutDone; any
    // failure goes to handleLogoutError, and onLogoutDone is then not reached.
    MmkvRxCache.getInstance()
        .popParcelable("userInfo", UserInfo.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onLogoutDone, this::handleLogoutError);
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_about;
  }

  /**
   * Logo click handler that builds a three-line string from the last version segment, the version
   * code and the channel, and hands it to PushSender.sendInfo.
   */
  private void showVersionInfo(View view) {
    String extra =
        String.format("commit:%s\nversionCode %d\nchannel:%s", AppInfo.getLastVersionSegment(this),
            AppInfo.getVersionCode(this),
            AppInfo.getChannel(this));
    PushSender.sendInfo(extra);
  }


  /**
   * Reached from the deregistration dialog. It loads cached user 0 and opens a chat with that
   * user's id; bindToLifecycle drops the result if the screen is destroyed first.
   */
  private void fetchUserInfo() {
    ServiceLocator.getCacheStore().getCachedUser(0)
        .compose(bindToLifecycle())
        .subscribe(this::openChat, this::handleFetchError);
  }

  private void openChat(UserInfo userInfo) throws Exception {
    ChattingActivity.launch(this, userInfo.getId());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.trackScreen("AboutUI");
    String versionName = AppInfo.getPackagePrefix(this);
    String appStoreName = getString(R.string.app_name);
    // App name and package prefix are separated by three spaces.
    versionTv.setText(appStoreName + "   " + versionName);
    logoImage.setOnClickListener(this::showVersionInfo);
    copyRightTv.setText(String.format(getString(R.string.copyright), DateUtils.getCurrentYear()));
  }

  @OnClick(R.id.contact_us_btn)
  public void clickContactUs() {
    Logger.info("clickContactUs");
    KeyboardUtils.sendEmail(this, "contact@site.example");
  }


  private void handleLogoutError(Throwable throwable) throws Exception {
    // 如果失败
    RxUtils.handleError(throwable, this);
  }

  public final void openWebPage(String url) {
    Intent intent = new Intent(this, WebBrowserActivity.class);
    intent.putExtra("WebBrowserActivity:url", url);
    startActivity(intent);
  }


  @OnClick(R.id.bei_an_check)
  public void beiAnCheck() {
    openWebPage("https://beian.miit.gov.cn/#/home");
  }

  /**
   * 展示用户协议和隐私政策弹窗
   */
  public final void showAgreementDialog() {
    // The layout is inflated by CustomDialog, and setupAgreementDialog wires its views.
    CustomDialog.show(this, R.layout.dialog_agreement, (dialog, view) -> {
      setupAgreementDialog(dialog, view);
    });
  }

  /**
   * 打开用户协议
   */
  private void openUserAgreement() {
    Uri uri = Uri.parse("https://m.site.example/topic_activities/386");
    startActivity(new Intent(android.content.Intent.ACTION_VIEW, uri));
  }

  /**
   * 从弹窗中打开用户协议
   */
  private void openUserAgreementFromDialog() {
    Uri uri = Uri.parse("https://m.site.example/topic_activities/386");
    startActivity(new Intent(android.content.Intent.ACTION_VIEW, uri));
  }

  @OnClick(R.id.agreement_btn)
  public void clickAgreement() {
    openWebPage("https://m.site.example/topic_activities/386");
  }

  @OnClick(R.id.privacy_btn)
  public void clickPrivacy() {
    openWebPage("https://m.site.example/topic_activities/394");
  }

  public final void showDisapproveDialog() {
    CustomDialog.show(this, R.layout.dialog_disapprove, (dialog, view) -> {
      setupDisapproveDialog(dialog, view);
    });
  }

  /**
   * Makes the two bracketed agreement titles in the message clickable, each opening its page in an
   * external viewer. The OK button stores consent, and the disapprove button moves on to the
   * agreement dialog.
   */
  private void setupDisapproveDialog(CustomDialog dialog, View view) {
    TextView msgTxt = view.findViewById(R.id.disapprove_msg2);
    TextHighlighter.highlightWithAction(msgTxt, "《用户协议》", this::openUserAgreementFromDialog);
    TextHighlighter.highlightWithAction(msgTxt, "《隐私协议》", this::openPrivacyPolicyFromDialog);
    View ctoBtn = view.findViewById(R.id.ok_btn);
    ctoBtn.setOnClickListener(v -> acceptPrivacy(dialog, v));
    TextView disapproveBtn = view.findViewById(R.id.disapprove_place);
    disapproveBtn.setOnClickListener(v -> confirmDisapprove(dialog, v));
  }

  /**
   * Opens the agreement dialog before dismissing this one, so the second refusal step appears as
   * the first closes.
   */
  private void confirmDisapprove(CustomDialog dialog, View v) {
    showAgreementDialog();
    dialog.doDismiss();
  }

  @OnClick(R.id.disapprove_btn)
  public void disapprovePrivacy() {
    showDisapproveDialog();
  }

  private void openPrivacyPolicy() {
    Uri uri = Uri.parse("https://m.site.example/topic_activities/394");
    startActivity(new Intent(android.content.Intent.ACTION_VIEW, uri));
  }

  private void openPrivacyPolicyFromDialog() {
    Uri uri = Uri.parse("https://m.site.example/topic_activities/394");
    startActivity(new Intent(android.content.Intent.ACTION_VIEW, uri));
  }

  private void dismissDialogAndLogout(CustomDialog dialog, View v) {
    dialog.doDismiss();
    logout();
  }

  /**
   * Static so it needs no activity state: it writes true under PRIVACY_AGREED in the default MMKV
   * store, then closes the dialog.
   */
  public static void acceptPrivacy(CustomDialog dialog, View v) {
    MMKV.defaultMMKV().encode(PrefKeys.PRIVACY_AGREED, true);
    dialog.doDismiss();
  }

  /**
   * Reuses the disapprove layout ids but hides the disapprove button, so the OK button is the only
   * action, and it dismisses the dialog and logs out.
   */
  private void setupAgreementDialog(CustomDialog dialog, View view) {
    TextView msgTxt = view.findViewById(R.id.content_tv);
    msgTxt.setText(R.string.disapprove_msg);
    TextHighlighter.highlightWithAction(msgTxt, "《用户协议》", this::openUserAgreement);
    TextHighlighter.highlightWithAction(msgTxt, "《隐私协议》", this::openPrivacyPolicy);
    TextView disapproveBtn = view.findViewById(R.id.disapprove_place);
    disapproveBtn.setVisibility(View.GONE);
    TextView ctoBtn = view.findViewById(R.id.ok_btn);
    ctoBtn.setText("我知道了");
    ctoBtn.setOnClickListener(v -> dismissDialogAndLogout(dialog, v));
  }

  /**
   * Entry point for logout, also called after consent is refused.
   */
  public final void logout() {
    // 登出时先清除本地隐私标志
    MMKV.defaultMMKV().remove(PrefKeys.PRIVACY_AGREED);
    // Without an auth token there is nothing to end remotely, so only MainActivity is launched.
    if (UserSession.getInstance().hasAuthToken()) {
      // zip waits for both the account logout and the IM close and combines them into true.
      // retry(3) resubscribes both, up to three more times, if either fails. doOnTerminate hides
      // this loading dialog on success or final failure.
      this.showLoadingDialog(R.string.string_processing);
      // 调用彻底登出
      Observable.zip(
          ServiceLocator.getAccountService().logoutAccount(),
          AvImClientManager.getInstance().closeAsync(), (Object o, Boolean aBoolean) -> true
      ).retry(3)
          .doOnTerminate(this::dismissLoadingDialog)
          .compose(bindToLifecycle())
          .subscribe(this::afterLogoutSuccess, this::handleRetryError);
    } else {
      MainActivity.launch(this);
    }
  }

  private void handleRetryError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  /**
   * 投诉与举报
   */
  @OnClick(R.id.report)
  public void report() {
    DialogFactory.showAlertDialog(this,
        "乐行平台投诉与举报",
        "请联系乐行客服电话：400-000-0000，我们将会在3到15个工作日内处理",
        "取消", "确定", null, null);
  }

  private void handleFetchError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  @OnClick(R.id.unregister_btn)
  public void requestPublishFeed() {
    // fetchUserInfo is passed as the last callback, which is how this dialog leads into a chat.
    DialogFactory.showAlertDialog(this,
        "确认注销？",
        "请联系在线客服进行注销，或拨打乐行客服电话：400-000-0000，我们将会在5个工作日内处理",
        "取消", "联系客服", null, this::fetchUserInfo);
  }
}
