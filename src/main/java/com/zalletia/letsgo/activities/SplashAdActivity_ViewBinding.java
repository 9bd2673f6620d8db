/*
 * Wires SplashAdActivity's four view fields, and its skip and banner-action click handlers, to the
 * views under the given root, and releases them in unbind. A missing view id, or a view of the
 * wrong type, makes the required lookups throw. The two clickable views are kept so their
 * listeners can be detached. There is no base binding, so unbind clears everything itself.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalletia.letsgo.R;

public class SplashAdActivity_ViewBinding implements Unbinder {

  public SplashAdActivity target;

  public View skipView;
  public View bannerActionView;

  @UiThread
  public SplashAdActivity_ViewBinding(SplashAdActivity target, View source) {
    this.target = target;

    target.splashIv = Utils.findRequiredViewAsType(source, R.id.splash_iv, "field 'splashIv'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.skip_btn, "field 'skipBtn' and method 'skipAd'");
    target.skipBtn = Utils.castView(view, R.id.skip_btn, "field 'skipBtn'", Button.class);
    skipView = view;
    // A DebouncingOnClickListener drops clicks that arrive before the previous one is handled, so
    // skip or jump runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipAd();
      }
    });
    target.defaultSplashFl = Utils.findRequiredView(source, R.id.default_splash_fl, "field 'defaultSplashFl'");

      view = Utils.findRequiredView(source, R.id.banner_action_btn, "field 'bannerActionBtn' and method 'handleBannerActionJump'");
      target.bannerActionBtn = Utils.castView(view, R.id.banner_action_btn, "field 'bannerActionBtn'", TextView.class);
      bannerActionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.handleBannerActionJump();
          }
      });
  }

  @CallSuper
  @Override
  public void unbind() {
    SplashAdActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashIv = null;
    target.skipBtn = null;
    target.defaultSplashFl = null;
    target.bannerActionBtn = null;
    // Detaching the listeners stops the views from calling into the finished activity.
    skipView.setOnClickListener(null);
    skipView = null;
    bannerActionView.setOnClickListener(null);
    bannerActionView = null;
  }
}
