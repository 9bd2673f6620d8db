/*
 * ButterKnife binding for AboutActivity. The constructor looks up the screen's required views,
 * assigns the four view fields on the activity, and attaches debounced click listeners that call
 * the matching activity methods. unbind reverses this: it nulls the activity fields, detaches
 * every listener, and then lets the base binding clear its own views.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  public AboutActivity target;

  /**
   * Click-target views are kept here only so unbind can detach their listeners.
   */
  public View unregisterBtnView;

  public View contactUsView;

  public View agreementView;

  public View privacyView;

  public View reportView;

  public View disapproveView;

  public View beiAnCheckView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups fail when the id is absent or, for the typed form, when the view has
    // another class; the quoted text names the field or method in that error.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", ImageView.class);
    // unregister_btn is both stored on the activity and wired to requestPublishFeed, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.unregister_btn, "field 'unregisterBtn' and method 'requestPublishFeed'");
    target.unregisterBtn = view;
    unregisterBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestPublishFeed();
      }
    });
    target.copyRightTv = Utils.findRequiredViewAsType(source, R.id.copy_right_tv, "field 'copyRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_us_btn, "method 'clickContactUs'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_btn, "method 'clickAgreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_btn, "method 'clickPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "method 'report'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.disapprove_btn, "method 'disapprovePrivacy'");
    disapproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disapprovePrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.bei_an_check, "method 'beiAnCheck'");
    beiAnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beiAnCheck();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of silently clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;
    target.logoImage = null;
    target.unregisterBtn = null;
    target.copyRightTv = null;

    unregisterBtnView.setOnClickListener(null);
    unregisterBtnView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    disapproveView.setOnClickListener(null);
    disapproveView = null;
    beiAnCheckView.setOnClickListener(null);
    beiAnCheckView = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}
