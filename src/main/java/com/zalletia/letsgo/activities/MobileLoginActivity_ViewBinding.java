/*
 * Wires MobileLoginActivity to its layout. The constructor finds six views by id, casts each to
 * its required type and stores it in the activity's fields. It also attaches a debounced click
 * listener on the WeChat button that calls gotoWechatLogin, while the login and send buttons get
 * their listeners in the activity's onCreate. unbind clears those fields and this one listener,
 * and a second call throws because target is already null.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zalletia.letsgo.R;

public class MobileLoginActivity_ViewBinding implements Unbinder {

  public MobileLoginActivity target;

  /**
   * Held only so unbind can remove the listener, since the activity has no field for this button.
   */
  public View gotoWechatView;

  @UiThread
  public MobileLoginActivity_ViewBinding(MobileLoginActivity target, View source) {
    this.target = target;

    // If an id is missing or the view has another type, findRequiredViewAsType throws an error
    // naming the field, so layout mismatches surface at bind time.
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mobileEt'", EditText.class);
    target.smscodeEt = Utils.findRequiredViewAsType(source, R.id.sms_verification_code_edit_text, "field 'smscodeEt'", EditText.class);
    target.smscodeBtn = Utils.findRequiredViewAsType(source, R.id.sms_verification_send_btn, "field 'smscodeBtn'", Button.class);
    target.mobileLoginActionBtn = Utils.findRequiredViewAsType(source, R.id.mobile_login_action_btn, "field 'mobileLoginActionBtn'", Button.class);
    target.privacyRegisterCb = Utils.findRequiredViewAsType(source, R.id.privacy_register_checkbox, "field 'privacyRegisterCb'", MaterialCheckBox.class);
    target.privacyRegisterDescTv = Utils.findRequiredViewAsType(source, R.id.privacy_register_desc_tv, "field 'privacyRegisterDescTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wechat_login_btn, "method 'gotoWechatLogin'");
    gotoWechatView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
    // gotoWechatLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gotoWechatLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated unbind hits the check above.
    this.target = null;

    target.mobileEt = null;
    target.smscodeEt = null;
    target.smscodeBtn = null;
    target.mobileLoginActionBtn = null;
    target.privacyRegisterCb = null;
    target.privacyRegisterDescTv = null;

    gotoWechatView.setOnClickListener(null);
    gotoWechatView = null;
  }
}
