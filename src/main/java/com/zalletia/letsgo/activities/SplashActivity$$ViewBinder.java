/*
 * Binds the view fields of SplashActivity and wires its two login buttons to their click methods,
 * then returns an unbinder that undoes this. bind looks up each required view in the Finder by
 * resource id and casts it into the activity's field. For the two buttons it attaches a click
 * listener that calls the matching activity method, and it stores those two views in the
 * InnerUnbinder so their listeners can be detached later. unbind works once after bind; a second
 * call throws IllegalStateException.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalletia.letsgo.R;

public class SplashActivity$$ViewBinder<T extends com.zalletia.letsgo.activities.SplashActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The description string appears in the error raised when the id is absent from the layout,
    // because a required view must exist.
    view = finder.findRequiredView(source, R.id.wechat_login_btn, "field 'wechatLoginBtn' and method 'gotoWechatLogin'");
    target.wechatLoginBtn = finder.castView(view, R.id.wechat_login_btn, "field 'wechatLoginBtn'");
    // The raw view is kept so clearFields can remove this listener even after the activity's field
    // has been nulled.
    viewBinding.wechatLoginBtnView = view;
    // A debouncing listener collapses rapid repeated taps into one call of gotoWechatLogin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoWechatLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.mobile_login_btn, "field 'mobileLoginBtn' and method 'gotoMobileLogin'");
    target.mobileLoginBtn = finder.castView(view, R.id.mobile_login_btn, "field 'mobileLoginBtn'");
    viewBinding.mobileLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoMobileLogin();
      }
    });
    // These two views get no listener, so the unbinder only has to null their fields and keeps no
    // reference to them.
    target.loginBtns = finder.castView(finder.findRequiredView(source, R.id.login_btns, "field 'loginBtns'"), R.id.login_btns, "field 'loginBtns'");
    target.splashBackground = finder.castView(finder.findRequiredView(source, R.id.splash_background, "field 'splashBackground'"), R.id.splash_background, "field 'splashBackground'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.zalletia.letsgo.activities.SplashActivity> implements Unbinder {
    private T target;

    View wechatLoginBtnView;
    View mobileLoginBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target being null marks bindings as already cleared, which makes a repeated unbind
      // fail loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Depends on both button views having been stored during bind; listeners are detached before
     * the fields are dropped.
     */
    protected void clearFields(T target) {
      wechatLoginBtnView.setOnClickListener(null);
      target.wechatLoginBtn = null;
      mobileLoginBtnView.setOnClickListener(null);
      target.mobileLoginBtn = null;
      target.loginBtns = null;
      target.splashBackground = null;
    }
  }
}
