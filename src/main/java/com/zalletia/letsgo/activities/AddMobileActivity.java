/*
 * Lets the user type a mobile number and returns it to the calling activity as a result. The OK
 * button stays enabled only while the text is exactly eleven characters long. Pressing it puts the
 * text under INTENT_MOBILE and finishes with RESULT_OK.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;

import app.util.RxUtils;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddMobileActivity extends BaseABarWithBackActivity {

  /**
   * Intent extra key under which the entered number is returned.
   */
  public static final String INTENT_MOBILE = "AddMobileActivity:mobile";
  @BindView(R.id.mobile_et)
  public EditText mobileEt;

  @BindView(R.id.ok_btn)
  public Button okBtn;

  /**
   * Request code 1011 is what the caller sees in onActivityResult.
   */
  public static void launch(Activity context) {
    Intent intent = new Intent(context, AddMobileActivity.class);
    context.startActivityForResult(intent, 1011);
  }

  @OnClick(R.id.ok_btn)
  public void confirmMobile() {
    Intent intent = new Intent();
    intent.putExtra(INTENT_MOBILE, mobileEt.getText().toString());
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // RxBinding's textChanges emits the current text on subscribe, so the button starts disabled
    // for an empty field. Each later edit re-runs the length check.
    RxTextView.textChanges(mobileEt)
        .observeOn(AndroidSchedulers.mainThread())
        .map(AddMobileActivity::isValidMobile)
        .compose(bindToLifecycle())
        .subscribe(okBtn::setEnabled, this::handleError);
  }

  /**
   * Checks length only: "12345678901" (11 characters) passes, and "1234567890" (10) fails.
   */
  public static Boolean isValidMobile(CharSequence charSequence) throws Exception {
    return charSequence.length() == 11;
  }

  private void handleError(Throwable throwable) throws Exception {
    RxUtils.handleError(throwable, this);
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_add_mobile;
  }
}
