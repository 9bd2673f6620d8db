/*
 * Looks up the image, checkbox and description views in the inflated view and stores them in the
 * login activity's fields, then attaches click handlers for the WeChat and mobile buttons that
 * call the matching activity methods. The two button views are kept in fields only so that unbind
 * can remove their listeners. Unbind clears the target first, nulls the three fields, detaches
 * both listeners, and throws if called a second time.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zalletia.letsgo.R;

public class LoginProxyActivity_ViewBinding implements Unbinder {
    public LoginProxyActivity target;

    /**
     * Held so unbind can remove the listener; the view is not stored on the activity.
     */
    public View wechatLoginView;

    public View mobileLoginView;

    @UiThread
    public LoginProxyActivity_ViewBinding(final LoginProxyActivity target, View source) {
        this.target = target;

        View view;
        target.guideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'guideIv'", ImageView.class);
        target.privacyRegisterCb = Utils.findRequiredViewAsType(source, R.id.cb_agree_privacy, "field 'privacyRegisterCb'", MaterialCheckBox.class);
        target.privacyRegisterDescTv = Utils.findRequiredViewAsType(source, R.id.privacy_register_desc, "field 'privacyRegisterDescTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wechat_login, "method 'gotoWechatLogin'");
        wechatLoginView = view;
        // DebouncingOnClickListener drops a click that comes before the previous one has been
        // handled, so a double tap starts one WeChat authorization, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.gotoWechatLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_login, "method 'gotoMobileLogin'");
        mobileLoginView = view;
        // Same debounced wiring for the mobile button, which opens the mobile number screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.gotoMobileLogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginProxyActivity target = this.target;
        // Because target is nulled next, this check makes any second unbind fail rather than
        // detach twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideIv = null;
        target.privacyRegisterCb = null;
        target.privacyRegisterDescTv = null;

        // Removing the listeners stops the buttons from calling into the released activity; the
        // view fields are nulled after.
        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;
        mobileLoginView.setOnClickListener(null);
        mobileLoginView = null;
    }
}
