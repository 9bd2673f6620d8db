/*
 * ButterKnife binding for AddMobileActivity that finds the number field and the OK button,
 * connects the button's debounced click to confirmMobile, and undoes all of this in unbind.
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

public class AddMobileActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  public AddMobileActivity target;

  public View okBtnView;

  @UiThread
  public AddMobileActivity_ViewBinding(final AddMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    // The button is looked up once, then cast to Button for the field, and the same view receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'confirmMobile'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", Button.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmMobile();
      }
    });
  }

  @Override
  public void unbind() {
    AddMobileActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEt = null;
    target.okBtn = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;

    super.unbind();
  }
}
