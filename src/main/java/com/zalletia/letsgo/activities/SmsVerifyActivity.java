/*
 * Drives the SMS-code screen, which either logs the user in with phone and code (verifyType 1) or
 * binds the phone to the current account (verifyType 2). onCreate reads the number and type,
 * leaves at once if either is missing, and starts a 60-second lock on the resend button. It also
 * enables the submit button only while the typed code passes isValidSmsCode. A submit click sends
 * one request. Its success handler finishes the screen with RESULT_OK, and any error goes to
 * RxUtils.handleError. A successful resend restarts the same countdown, which is held in
 * countDownTimer.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.zalletia.letsgo.R;

import com.tencent.mmkv.MMKV;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.sms.SmscodeResp;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.RxUtils;
import app.util.StringUtils2;

import app.im.AvImClientManager;
import app.im.UserSession;
import app.im.WeChatShareHelper;

import app.service.ServiceLocator;

import app.notification.PushSender;

import app.bean.LoginStateEvent;

import prefs.PrefKeys;

import org.greenrobot.eventbus.EventBus;

import com.jakewharton.rxbinding2.widget.RxTextView;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class SmsVerifyActivity extends BaseABarWithBackActivity {

    /**
     * Key for the phone number in both the intent and the saved state. verifyType travels under a
     * separate literal key, and launch, onCreate and onSaveInstanceState must spell that key the
     * same way.
     */
    public static final String INTENT_MOBILE_NUM = "SmsVerifyActivity:mobileNum";
    /**
     * Holds the running resend timer, or null when none is running. startCountDown builds a timer
     * only while this is null, so cancelCountDown must clear it before a later countdown can
     * start.
     */
    public CountDownTimer countDownTimer;
    public String mobileNum;
    /**
     * 1 selects the login path and 2 the binding path. 0 means no type arrived, and onCreate then
     * closes the screen.
     */
    public int verifyType;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.mobile_number_tv)
    public TextView mobileNumberTv;

    @BindView(R.id.smscode_et)
    public EditText smscodeEt;

    @BindView(R.id.smscode_ll)
    public LinearLayout smscodeLl;

    @BindView(R.id.mobile_login_btn)
    public Button mobileLoginBtn;
    @BindView(R.id.wechat_login_btn)
    public Button wechatLoginBtn;

    @BindView(R.id.resend_btn)
    public Button resendBtn;


    /**
     * Starts the screen for a result with request code 2003, so the caller's onActivityResult sees
     * RESULT_OK once login or binding succeeds.
     */
    public static void launch(Activity activity, int verifyType, String mobileNum) {
        Intent intent = new Intent(activity, SmsVerifyActivity.class);
        intent.putExtra("MobileInputActivity:verifyType", verifyType);
        intent.putExtra(INTENT_MOBILE_NUM, mobileNum);
        activity.startActivityForResult(intent, 2003);
    }


    /**
     * Ends the binding path. The returned user is only logged, and the caller gets RESULT_OK
     * together with the intent that launched this screen.
     */
    private void finishWithResult(UserInfo userInfo) throws Exception {
        Logger.info("userInfo:%s", userInfo.toString());
        setResult(RESULT_OK, getIntent());
        finish();
    }


    /**
     * Puts the verified number into the session's current user, saves it and emits whatever
     * saveUserInfo emits. With no current user it emits a blank UserInfo, so the chain still
     * reaches finishWithResult.
     */
    public static ObservableSource<UserInfo> bindMobileToUser(String mobile, RetInfo retInfo) throws Exception {
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (CommonUtils.isPresent(userInfo)) {
            userInfo.setMobile(mobile);
            return UserSession.getInstance().saveUserInfo(userInfo);
        } else {
            return Observable.just(new UserInfo());
        }
    }

    private void handleBindError(Throwable e) throws Exception {
        RxUtils.handleError(e, this);
    }

    private void handleCodeInputError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * Ends the login path, in this order: store the agreement flag, store the auth token from the
     * key string, then log in to IM with the user id. New users are tracked by id only, returning
     * users by id and name. Listeners get a LoginStateEvent, and procInit runs before the screen
     * closes.
     */
    private void handleLoginSuccess(UserInfo userInfo) throws Exception {

        MMKV.defaultMMKV().encode(PrefKeys.AGREEMENT_ACCEPTED, true);
        UserSession.getInstance().setAuthToken(userInfo.getKeyString());
        AvImClientManager.getInstance().login(userInfo.getId().toString());
        if (userInfo.getIsNew()) {
            AnalyticsEvents.logNoopWithId(userInfo.getId());
        } else {
            AnalyticsEvents.logNoopWithIdAndTitle(userInfo.getId(), userInfo.getName());
        }
        EventBus.getDefault().post(new LoginStateEvent(true));
        setResult(RESULT_OK, null);
        XmApplication.getInstance().procInit();
        finish();
    }

    private void handleLoginError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * A successful resend locks the resend button for another 60 seconds.
     */
    private void onSmsCodeSent(SmscodeResp resp) throws Exception {
        Logger.info(resp.toString());
        startCountDown();
    }

    private void handleResendError(Throwable e) throws Exception {
        RxUtils.handleError(e, this);
    }


    /**
     * Binds the phone to the account: bindAccount with type "mobile", then the local user is
     * updated. Both values must be non-empty; otherwise a critical notice is shown and no request
     * is sent. The loading dialog closes on success or error, and bindToLifecycle stops delivery
     * once the screen ends.
     */
    public final void loginWithSmsCode(String mobile, String smsCode) {
        if (StringUtils2.isNotEmpty(mobile) && StringUtils2.isNotEmpty(smsCode)) {
            showLoadingDialog(getString(R.string.binding_mobile));
            ServiceLocator.accountApi().bindAccount(
                "mobile",
                mobile,
                smsCode
            ).flatMap(retInfo -> bindMobileToUser(mobile, retInfo))
                .doOnTerminate(this::dismissLoadingDialog)
                .compose(bindToLifecycle())
                .subscribe(this::finishWithResult, this::handleLoginError);
        } else {
            PushSender.sendCritical("填写信息不完整");
        }

    }

    /**
     * Logs in with phone and code. When either value is empty it does nothing and shows no notice,
     * unlike loginWithSmsCode.
     */
    public final void verifyMobileSmsCode(String mobile, String code) {
        if (StringUtils2.isNotEmpty(mobile) && StringUtils2.isNotEmpty(code)) {
            showLoadingDialog(getString(R.string.logging_in_with_sms));
            ServiceLocator.loginApi()
                .mobileLogin(mobile, code)
                .doOnTerminate(this::dismissLoadingDialog)
                .compose(bindToLifecycle())
                .subscribe(this::handleLoginSuccess, this::handleBindError);
        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_sms_verify;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Logger.tag("SmsVerifyActivity");
        // Intent extras win. Saved state is read only when the intent carries no number, for
        // example after the activity is recreated without its extras.
        mobileNum = getIntent().getStringExtra(INTENT_MOBILE_NUM);
        verifyType = getIntent().getIntExtra("MobileInputActivity:verifyType", 0);
        if (savedInstanceState != null && StringUtils2.isEmpty(mobileNum)) {
            this.mobileNum = savedInstanceState.getString(INTENT_MOBILE_NUM);
            this.verifyType = savedInstanceState.getInt("MobileInputActivity:verifyType", 0);
        }
        // Both checks run before any view is filled. Each failure finishes and returns, so the
        // later steps never run without a type or a number.
        if (verifyType == 0) {
            PushSender.sendCritical(getString(R.string.verify_type_error));
            finish();
            return;
        }

        if (StringUtils2.isEmpty(mobileNum)) {
            PushSender.sendCritical("This is a real bad news, mobile == null");
            finish();
            return;
        }
        mobileNumberTv.setText(mobileNum);

        if (verifyType == 2) {
            mobileLoginBtn.setText(getString(R.string.bind_mobile_btn));
            setBarTitle(getString(R.string.mobile_bind_title));
        }
        // Locks the resend button for 60 seconds from the moment the screen opens.
        startCountDown();
        // Each text change re-checks the code and sets the button from the result. For example,
        // "123" disables it and "1234" enables it.
        RxTextView.textChanges(smscodeEt)
            .map(SmsVerifyActivity::isValidSmsCode)
            .compose(bindToLifecycle())
            .subscribe(mobileLoginBtn::setEnabled, this::handleCodeInputError);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks no longer write to the views of a destroyed screen.
        cancelCountDown();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys that onCreate reads back when the intent lacks the number.
        outState.putString(INTENT_MOBILE_NUM, mobileNum);
        outState.putInt("MobileInputActivity:verifyType", verifyType);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.resend_btn)
    public void resendSms() {
        Logger.info("Resend SMS Code");
        showLoadingDialog(getString(R.string.sending_sms_code));
        ServiceLocator.smsApi()
            .sendSmsCode(mobileNum)
            .doOnTerminate(this::dismissLoadingDialog)
            .compose(bindToLifecycle())
            .subscribe(this::onSmsCodeSent, this::handleResendError);
    }

    @OnClick(R.id.mobile_login_btn)
    public void smsVerify() {
        // The type decides the request: 1 logs in, 2 binds. Any other value ignores the click.
        switch (verifyType) {
            case 1:
                verifyMobileSmsCode(mobileNum, smscodeEt.getEditableText().toString());
                break;
            case 2:
                loginWithSmsCode(mobileNum, smscodeEt.getEditableText().toString());
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.wechat_login_btn)
    public void wechatLogin() {
        showLoadingDialog(getString(R.string.starting_wechat_login));
        WeChatShareHelper.getInstance().authLogin();
    }

    public final void startCountDown() {
        if (countDownTimer == null) {
            // Runs 60,000 ms in 1,000 ms steps. onTick shows the whole seconds left: 42,700 ms
            // becomes 42 before " 秒".
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    resendBtn.setText(String.format("%d 秒", (int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    // When time runs out, resend is unlocked and its label restored. The field is
                    // cleared so the next startCountDown builds a fresh timer, and in login mode
                    // the WeChat login button is shown.
                    resendBtn.setEnabled(true);
                    resendBtn.setText(getString(R.string.resend_sms_code));
                    cancelCountDown();
                    if (verifyType == 1) {
                        wechatLoginBtn.setVisibility(View.VISIBLE);
                    }
                }
            };
            // Resend is disabled as the timer starts. Calling startCountDown while a timer runs
            // changes nothing.
            countDownTimer.start();
            resendBtn.setEnabled(false);
        }
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Checks only the length: any four or more characters pass, digits or not.
     */
    public static Boolean isValidSmsCode(CharSequence charSequence) throws Exception {
        return charSequence.length() >= 4;
    }
}
