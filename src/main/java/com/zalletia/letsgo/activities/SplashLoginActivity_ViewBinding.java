/*
 * Connects `SplashLoginActivity`'s views to its code. The constructor fills `guideIv` and attaches
 * click listeners that call `gotoWechatLogin` and `gotoMobileLogin`. The two button views are kept
 * in fields so that `unbind` can detach their listeners before dropping every reference.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class SplashLoginActivity_ViewBinding<T extends SplashLoginActivity> implements Unbinder {
  protected T target;

  private View wechatLoginBtn;

  private View mobileLoginBtn;

  public SplashLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type. The quoted text names the target member
    // in that error.
    target.guideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'guideIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wechat_login_btn, "method 'gotoWechatLogin'");
    wechatLoginBtn = view;
    // `DebouncingOnClickListener` drops rapid repeat clicks, so a double tap does not start the
    // WeChat login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoWechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_login_btn, "method 'gotoMobileLogin'");
    mobileLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMobileLogin();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `target` is nulled at the end of `unbind`, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideIv = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference the activity.
    wechatLoginBtn.setOnClickListener(null);
    wechatLoginBtn = null;
    mobileLoginBtn.setOnClickListener(null);
    mobileLoginBtn = null;

    this.target = null;
  }
}
