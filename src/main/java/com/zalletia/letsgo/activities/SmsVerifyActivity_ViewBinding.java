/*
 * Wires SmsVerifyActivity's view fields and its three click handlers to the views under the given
 * root, and undoes this in unbind. The constructor looks up each view by id; a missing view, or
 * one of the wrong type, makes the required lookup throw. Each found view goes into the activity's
 * public fields. The three clickable views are also kept here so their listeners can be detached
 * later. The base binding's constructor and unbind run through super for the views it owns.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.zalletia.letsgo.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class SmsVerifyActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
    public SmsVerifyActivity target;
    public View mobileLoginView;
    public View wechatLoginView;
    public View resendView;

    @UiThread
    public SmsVerifyActivity_ViewBinding(SmsVerifyActivity target, View source) {
        super(target, source);
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mobileNumberTv = Utils.findRequiredViewAsType(source, R.id.mobile_number_tv, "field 'mobileNumberTv'", TextView.class);
        target.smscodeEt = Utils.findRequiredViewAsType(source, R.id.smscode_et, "field 'smscodeEt'", EditText.class);
        target.smscodeLl = Utils.findRequiredViewAsType(source, R.id.smscode_ll, "field 'smscodeLl'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mobile_login_btn, "field 'mobileLoginBtn' and method 'smsVerify'");
        target.mobileLoginBtn = Utils.castView(view, R.id.mobile_login_btn, "field 'mobileLoginBtn'", Button.class);
        this.mobileLoginView = view;
        // A DebouncingOnClickListener drops clicks that arrive before the previous one is handled,
        // so a quick double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.smsVerify();
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_login_btn, "field 'wechatLoginBtn' and method 'wechatLogin'");
        target.wechatLoginBtn = Utils.castView(view, R.id.wechat_login_btn, "field 'wechatLoginBtn'", Button.class);
        this.wechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.wechatLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.resend_btn, "field 'resendBtn' and method 'resendSms'");
        target.resendBtn = Utils.castView(view, R.id.resend_btn, "field 'resendBtn'", Button.class);
        this.resendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.resendSms();
            }
        });
    }

    @Override
    public void unbind() {
        SmsVerifyActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of failing on null
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.mobileNumberTv = null;
        target.smscodeEt = null;
        target.smscodeLl = null;
        target.mobileLoginBtn = null;
        target.wechatLoginBtn = null;
        target.resendBtn = null;
        // Detaching the listeners stops the views from calling into the activity. The base
        // bindings are cleared last, by super.unbind.
        this.mobileLoginView.setOnClickListener(null);
        this.mobileLoginView = null;
        this.wechatLoginView.setOnClickListener(null);
        this.wechatLoginView = null;
        this.resendView.setOnClickListener(null);
        this.resendView = null;
        super.unbind();
    }
}
