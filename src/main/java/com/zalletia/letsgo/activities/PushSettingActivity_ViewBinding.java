/*
 * Assigns PushSettingActivity's five view fields from the source view and clears them again in
 * unbind. No click listeners are wired here, because the activity attaches its own switch
 * listeners.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class PushSettingActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public PushSettingActivity targetActivity;

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
    super(target, source);

    this.targetActivity = target;

    // global_push_tv is optional and may be left null. Each of the four switches is required, and
    // its lookup throws if the id is missing or the view is not a SwitchCompat.
    target.globalTv = Utils.findOptionalViewAsType(source, R.id.global_push_tv, "field 'globalTv'", TextView.class);
    target.globalCb = Utils.findRequiredViewAsType(source, R.id.global_cb, "field 'globalCb'", SwitchCompat.class);
    target.activityCb = Utils.findRequiredViewAsType(source, R.id.activity_cb, "field 'activityCb'", SwitchCompat.class);
    target.activityStartCb = Utils.findRequiredViewAsType(source, R.id.activity_start_cb, "field 'activityStartCb'", SwitchCompat.class);
    target.friendAttendCb = Utils.findRequiredViewAsType(source, R.id.friend_attend_cb, "field 'friendAttendCb'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    PushSettingActivity target = this.targetActivity;
    // A cleared targetActivity means unbind already ran, so a second call fails at once instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.targetActivity = null;

    target.globalTv = null;
    target.globalCb = null;
    target.activityCb = null;
    target.activityStartCb = null;
    target.friendAttendCb = null;

    super.unbind();
  }
}
