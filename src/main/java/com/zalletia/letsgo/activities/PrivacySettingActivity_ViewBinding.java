/*
 * Connects PrivacySettingActivity to its layout. Four views are assigned to the activity's fields,
 * and three clickable views are wired to its methods, two of which both call gotoAppSetting.
 * unbind undoes all of this, nulling the fields and removing the listeners, and may run only once.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class PrivacySettingActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind relies on it to reject a second call.
   */
  public PrivacySettingActivity targetActivity;

  public View gotoAppSettingView;

  public View gotoAppSettingButton;

  public View globalPrivacySettingView;

  @UiThread
  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    super(target, source);

    this.targetActivity = target;

    View view;
    // global_up_tv is looked up optionally and may be left null. The other three lookups throw if
    // the id is missing or the view is not the declared TextView or SwitchCompat.
    target.globalTv = Utils.findOptionalViewAsType(source, R.id.global_up_tv, "field 'globalTv'", TextView.class);
    target.globalPrivacyTv = Utils.findRequiredViewAsType(source, R.id.global_up_tv2, "field 'globalPrivacyTv'", TextView.class);
    target.globalPushCb = Utils.findRequiredViewAsType(source, R.id.global_cb, "field 'globalPushCb'", SwitchCompat.class);
    target.globalRecommendCb = Utils.findRequiredViewAsType(source, R.id.recommend_cb, "field 'globalRecommendCb'", SwitchCompat.class);
    // i_know and app_setting_btn each get their own debounced listener and their own stored view,
    // so unbind can detach both.
    view = Utils.findRequiredView(source, R.id.i_know, "method 'gotoAppSetting'");
    gotoAppSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAppSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_setting_btn, "method 'gotoAppSetting'");
    gotoAppSettingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAppSetting();
      }
    });
    // The global_cb_layout view, rather than the push switch, drives onChangeGlobalPrivacySetting.
    view = Utils.findRequiredView(source, R.id.global_cb_layout, "method 'onChangeGlobalPrivacySetting'");
    globalPrivacySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeGlobalPrivacySetting();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacySettingActivity target = this.targetActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.targetActivity = null;

    target.globalTv = null;
    target.globalPrivacyTv = null;
    target.globalPushCb = null;
    target.globalRecommendCb = null;

    gotoAppSettingView.setOnClickListener(null);
    gotoAppSettingView = null;
    gotoAppSettingButton.setOnClickListener(null);
    gotoAppSettingButton = null;
    globalPrivacySettingView.setOnClickListener(null);
    globalPrivacySettingView = null;

    // Base bindings are released after this class's own references, the reverse of the
    // constructor, where super ran first.
    super.unbind();
  }
}
