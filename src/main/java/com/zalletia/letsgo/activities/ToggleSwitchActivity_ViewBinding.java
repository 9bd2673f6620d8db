/*
 * Connects ToggleSwitchActivity to its layout. The constructor looks up the required toggle switch
 * and back view in source, assigns the switch to the activity field and routes clicks on the back
 * view to onPressBack. unbind reverses this by clearing the field and the click listener, and it
 * may run only once per binding.
 */
package com.zalletia.letsgo.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;

public class ToggleSwitchActivity_ViewBinding implements Unbinder {
  public ToggleSwitchActivity activity;

  public View backView;

  @UiThread
  public ToggleSwitchActivity_ViewBinding(final ToggleSwitchActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the string
    // names the field in that error.
    activity.toggleSwitch = Utils.findRequiredViewAsType(source, R.id.toggleSwitch, "field 'toggleSwitch'", ToggleSwitch.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onPressBack'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before the first one has been handled, so
    // a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onPressBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToggleSwitchActivity activity = this.activity;
    // A second unbind throws, because the first call clears this.activity just below.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toggleSwitch = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
