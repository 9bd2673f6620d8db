/*
 * Collects a phone number and requests an SMS code for it, either for login (verify type 1) or for
 * binding a number to the account (verify type 2). The verify type comes as an intent extra from
 * launchMobileLogin or launchMobileBind. It is restored from the saved bundle when the extra is
 * absent, and it picks the title in onCreate. A click goes straight to requestSmsCode for login,
 * but for binding it first asks the config service for the number's bind state and branches on the
 * returned code. A successful send opens SmsVerifyActivity, and a result arriving under request
 * code 2003 is handed back to this activity's caller.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.sms.SmscodeResp;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import logging.Logger;

import app.service.ServiceLocator;

import app.util.RxUtils;

public class MobileInputActivity extends BaseABarWithBackActivity {

  /**
   * Key shared by the launch intent extra and the saved-instance bundle, so both carry the same
   * verify type value.
   */
  public static final String INTENT_VERIFY_TYPE = "MobileInputActivity:verifyType";

  @BindView(R.id.email_edit_text)
  public EditText mobileEt;
  @BindView(R.id.mobile_login_action_btn)
  public Button mobileLoginActionBtn;
  /**
   * 0 means no type was given; onCreate then only logs an error, and sendSMS takes the plain SMS
   * path because it only special-cases 2.
   */
  public int verifyType = 0;

  @OnClick(R.id.mobile_login_action_btn)
  public void sendSMS() {
    // Read once so the bind-state check and the SMS request that may follow it both use this same
    // string.
    final String mobile = mobileEt.getText().toString();
    // verify type 2: binding a mobile number
    if (verifyType == 2) {
      // When binding, the number's state is checked before any code is sent, and handleBindResult
      // decides what happens next; bindToLifecycle drops the result if the activity ends first.
      ServiceLocator.getConfigService().getBindState("mobile", mobile)
          .compose(bindToLifecycle())
          .subscribe(bindResult -> handleBindResult(mobile, bindResult),
              this::handleSendError);
    } else {
      requestSmsCode(mobile);
    }
  }

  private void resendSmsCode(String mobile) {
    requestSmsCode(mobile);
  }

  private void handleBindResult(String mobile, RetInfo bindResult) throws Exception {
    // Code 0 means the number is free, so the code is sent; 2 shows the server message as a
    // failure; 1 asks the user before sending; any other code is only logged and nothing is sent.
    switch (bindResult.getCode()) {
      case 0:
        requestSmsCode(mobile);
        break;
      case 2:
        showBindFailedDialog(bindResult.getMessage());
        break;
      case 1:
        showRebindDialog(mobile, bindResult.getMessage());
        break;
      default:
        Logger.error("Unsupported Bind Mobile Status");
        break;
    }
  }

  public final void requestSmsCode(String mobile) {
    // The dialog is dismissed in doOnTerminate, so it closes whether the send succeeds or fails.
    showLoadingDialog(getString(R.string.loading_sending_sms));
    ServiceLocator.getUserService().sendSmsCode(mobile)
        .doOnTerminate(this::dismissLoadingDialog)
        .compose(bindToLifecycle())
        .subscribe(this::openSmsVerify, this::handleSmsError);
  }

  public static void launchMobileLogin(Activity callerActivity) {
    Intent intent = new Intent(callerActivity, MobileInputActivity.class);
    intent.putExtra(INTENT_VERIFY_TYPE, 1);
    // Request code 2001 lets the caller tell a login result apart from a bind result (2002).
    callerActivity.startActivityForResult(intent, 2001);
  }

  public static void launchMobileBind(Activity callerActivity) {
    Intent intent = new Intent(callerActivity, MobileInputActivity.class);
    intent.putExtra(INTENT_VERIFY_TYPE, 2);
    callerActivity.startActivityForResult(intent, 2002);
  }

  private void openSmsVerify(SmscodeResp data) throws Exception {
    Logger.info(data.toString());
    // The next screen gets the verify type and the field's text as it is when the send succeeds.
    SmsVerifyActivity.launch(this, verifyType, mobileEt.getText().toString());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.info("onActivityResult, requestCode: %d, result code: %s", requestCode, resultCode);
    // Forwarding the same result code and data lets the original caller see the verification
    // outcome directly, and finish removes this intermediate screen.
    if (requestCode == 2003) {
      setResult(resultCode, data);
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    Logger.setTag("MobileInputActivity");
    // Starts disabled; the text-change stream then sets it on every change, including the initial
    // value RxTextView emits on subscribe.
    mobileLoginActionBtn.setEnabled(false);
    RxTextView.textChanges(mobileEt)
        .observeOn(AndroidSchedulers.mainThread())
        .map(MobileInputActivity::isValidMobile)
        .compose(bindToLifecycle())
        .subscribe(mobileLoginActionBtn::setEnabled, this::handleInputError);

    // The intent extra wins; the saved bundle is consulted only when the extra yields 0.
    verifyType = getIntent().getIntExtra(INTENT_VERIFY_TYPE, 0);

    if (savedInstanceState != null && verifyType == 0) {
      verifyType = savedInstanceState.getInt(INTENT_VERIFY_TYPE);
    }

    switch (verifyType) {
      case 2:
        setTitle(R.string.title_mobile_bind);
        break;
      case 1:
        setTitle(R.string.mobile_login);
        break;
      default:
        Logger.error("Unimplemented");
    }
  }

  public static Boolean isValidMobile(CharSequence s) throws Exception {
    // Only the length is checked: any 11 characters enable the button, while 10 or 12 do not.
    return s.length() == 11;
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_mobile_input;
  }

  private void handleInputError(Throwable err) throws Exception {
    RxUtils.handleError(err, this);
  }

  private void handleSendError(Throwable err) throws Exception {
    RxUtils.handleError(err, this);
  }

  private void handleSmsError(Throwable err) throws Exception {
    RxUtils.handleError(err, this);
  }

  public final void showBindFailedDialog(String message) {
    DialogFactory.showOkDialog(this, "\u7ed1\u5b9a\u5931\u8d25", message, null);
  }

  public final void showRebindDialog(String mobile, String message) {
    // Confirming runs resendSmsCode with the captured number, which sends the code exactly as in
    // the free-number case.
    DialogFactory.showConfirmDialog(this,
        "\u8be5\u624b\u673a\u53f7\u5df2\u7ecf\u6ce8\u518c\u8d70\u8d77\uff0c\u662f\u5426\u7ed1\u5b9a\uff1f", message, null,
        () -> resendSmsCode(mobile));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Written before super so the type survives recreation and can be read back in onCreate.
    outState.putInt(INTENT_VERIFY_TYPE, verifyType);
    super.onSaveInstanceState(outState);
  }
}
