/*
 * Connects MobileInputActivity to its layout. It looks up the number field and the action button
 * in the source view, stores them in the activity's fields, and routes debounced clicks on the
 * button to sendSMS. unbind undoes this, throws if it is called twice, and then lets the parent
 * binding clear its own views.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class MobileInputActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {

  public MobileInputActivity target;

  public View sendSmsView;

  @UiThread
  public MobileInputActivity_ViewBinding(MobileInputActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mobileEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mobile_login_action_btn, "field 'mobileLoginActionBtn' and method 'sendSMS'");
    target.mobileLoginActionBtn = Utils.castView(view, R.id.mobile_login_action_btn, "field 'mobileLoginActionBtn'", Button.class);
    // Kept so unbind can detach the click listener after the target's fields have been nulled.
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendSMS();
      }
    });
  }

  @Override
  public void unbind() {
    MobileInputActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEt = null;
    target.mobileLoginActionBtn = null;

    sendSmsView.setOnClickListener(null);
    sendSmsView = null;

    super.unbind();
  }
}
