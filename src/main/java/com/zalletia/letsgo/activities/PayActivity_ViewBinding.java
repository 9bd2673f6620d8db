/*
 * Binds PayActivity's views and click handlers to its layout. The constructor looks up each
 * required view in source and writes it into the activity's fields, wiring the two channel buttons
 * and the pay view to selectAliPay, selectWxPay and pay through debouncing listeners. unbind
 * undoes this: it clears the activity's fields and the three listeners, then lets the base binding
 * clear its own. unbind can succeed only once per binding.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public PayActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  public View aliPayBtnView;

  public View wxPayBtnView;

  public View payView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required: Utils.findRequiredView fails when the id is not found in source,
    // and the quoted text names the field or method in that error.
    target.orderFeedLL = Utils.findRequiredView(source, R.id.order_feed_ll, "field 'orderFeedLL'");
    target.orderAvatar = Utils.findRequiredViewAsType(source, R.id.order_avatar, "field 'orderAvatar'", ImageView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
    target.orderFeedItemsLl = Utils.findRequiredViewAsType(source, R.id.order_feed_items_ll, "field 'orderFeedItemsLl'", LinearLayout.class);
    target.wxPayLayout = Utils.findRequiredView(source, R.id.wx_pay_layout, "field 'wxPayLayout'");
    target.aliPayLayout = Utils.findRequiredView(source, R.id.ali_pay_layout, "field 'aliPayLayout'");
    target.contactInfoTextView = Utils.findRequiredViewAsType(source, R.id.contact_info_tv, "field 'contactInfoTextView'", TextView.class);
    target.orderFeeTextView = Utils.findRequiredViewAsType(source, R.id.order_fee, "field 'orderFeeTextView'", TextView.class);
    target.subFeeLl = Utils.findRequiredViewAsType(source, R.id.sub_fee_ll, "field 'subFeeLl'", LinearLayout.class);
    target.totalFeeTextView = Utils.findRequiredViewAsType(source, R.id.total_fee, "field 'totalFeeTextView'", TextView.class);
    // This view is both cast into a field and given a click listener, which is why its description
    // names both.
    view = Utils.findRequiredView(source, R.id.ali_pay_btn, "field 'aliPayBtn' and method 'selectAliPay'");
    target.aliPayBtn = Utils.castView(view, R.id.ali_pay_btn, "field 'aliPayBtn'", Button.class);
    aliPayBtnView = view;
    // The debouncing listener passes a click on to doClick but drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAliPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_pay_btn, "field 'wxPayBtn' and method 'selectWxPay'");
    target.wxPayBtn = Utils.castView(view, R.id.wx_pay_btn, "field 'wxPayBtn'", Button.class);
    wxPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectWxPay();
      }
    });
    target.extraInfoLayout = Utils.findRequiredViewAsType(source, R.id.extra_info_ll, "field 'extraInfoLayout'", LinearLayout.class);
    target.extraInfoTv = Utils.findRequiredViewAsType(source, R.id.extra_info_tv, "field 'extraInfoTv'", TextView.class);
    target.orderHintTv = Utils.findRequiredViewAsType(source, R.id.order_hint_tv, "field 'orderHintTv'", TextView.class);
    // The pay view has no field in the activity; only its listener is bound, calling pay with the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.pay, "method 'pay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind fails fast with IllegalStateException instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderFeedLL = null;
    target.orderAvatar = null;
    target.orderTitle = null;
    target.orderFeedItemsLl = null;
    target.wxPayLayout = null;
    target.aliPayLayout = null;
    target.contactInfoTextView = null;
    target.orderFeeTextView = null;
    target.subFeeLl = null;
    target.totalFeeTextView = null;
    target.aliPayBtn = null;
    target.wxPayBtn = null;
    target.extraInfoLayout = null;
    target.extraInfoTv = null;
    target.orderHintTv = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds.
    aliPayBtnView.setOnClickListener(null);
    aliPayBtnView = null;
    wxPayBtnView.setOnClickListener(null);
    wxPayBtnView = null;
    payView.setOnClickListener(null);
    payView = null;

    // The base binding is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
