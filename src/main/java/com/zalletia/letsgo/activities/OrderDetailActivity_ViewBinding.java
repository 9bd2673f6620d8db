/*
 * Connects the activity's annotated fields and click methods to views in the inflated layout. The
 * constructor looks up each id in the source view and assigns it to the activity, and it fails
 * through ButterKnife's required-view lookup if an id is missing or has the wrong type. The jump
 * title and copy action each get one listener that calls the activity's method. unbind undoes all
 * of this: it clears the target, nulls every field, detaches both listeners and then hands over to
 * the base binding. It can only run once.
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

public class OrderDetailActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  /**
   * Held until unbind, which sets it back to null and uses that as a sign that the bindings were
   * already cleared.
   */
  public OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  public View jumpTitleClickView;

  public View copyActionClickView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.orderFeedLL = Utils.findRequiredView(source, R.id.order_feed_ll, "field 'orderFeedLL'");
    target.orderAvatar = Utils.findRequiredViewAsType(source, R.id.order_avatar, "field 'orderAvatar'", ImageView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
    target.orderFeedItemsLl = Utils.findRequiredViewAsType(source, R.id.order_feed_items_ll, "field 'orderFeedItemsLl'", LinearLayout.class);
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'orderStateTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.orderContactInfo = Utils.findRequiredViewAsType(source, R.id.order_contact_info, "field 'orderContactInfo'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderPayMethodTv = Utils.findRequiredViewAsType(source, R.id.order_pay_method_tv, "field 'orderPayMethodTv'", TextView.class);
    target.orderFeeTv = Utils.findRequiredViewAsType(source, R.id.order_fee_tv, "field 'orderFeeTv'", TextView.class);
    target.subFeeLl = Utils.findRequiredViewAsType(source, R.id.sub_fee_ll, "field 'subFeeLl'", LinearLayout.class);
    target.totalFeeTv = Utils.findRequiredViewAsType(source, R.id.total_fee_tv, "field 'totalFeeTv'", TextView.class);
    target.providerLogoIv = Utils.findRequiredViewAsType(source, R.id.provider_logo_iv, "field 'providerLogoIv'", ImageView.class);
    target.providerContactInfoTv = Utils.findRequiredViewAsType(source, R.id.provider_contact_info_tv, "field 'providerContactInfoTv'", TextView.class);
    target.orderRefundBtn = Utils.findRequiredViewAsType(source, R.id.order_refund_btn, "field 'orderRefundBtn'", Button.class);
    target.orderCancelBtn = Utils.findRequiredViewAsType(source, R.id.order_cancel_btn, "field 'orderCancelBtn'", Button.class);
    target.extraInfoTv = Utils.findRequiredViewAsType(source, R.id.extra_info_tv, "field 'extraInfoTv'", TextView.class);
    target.extraInfoLayout = Utils.findRequiredViewAsType(source, R.id.extra_info_layout, "field 'extraInfoLayout'", LinearLayout.class);
    // One lookup serves both the field and the click handler. The description string names both,
    // so an error message points at both uses.
    view = Utils.findRequiredView(source, R.id.jump_title_tv, "field 'jumpTitleTv' and method 'handleJumpAction'");
    target.jumpTitleTv = Utils.castView(view, R.id.jump_title_tv, "field 'jumpTitleTv'", TextView.class);
    jumpTitleClickView = view;
    // The debouncing listener ignores rapid repeat taps, so a jump action isn't started twice from
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleJumpAction();
      }
    });
    target.jumpDescTv = Utils.findRequiredViewAsType(source, R.id.jump_desc_tv, "field 'jumpDescTv'", TextView.class);
    target.JumpLl = Utils.findRequiredView(source, R.id.jump_ll, "field 'JumpLl'");
    target.qrCodesLl = Utils.findRequiredViewAsType(source, R.id.qr_codes_ll, "field 'qrCodesLl'", LinearLayout.class);
    // copyActionView is typed View, so no cast is needed. Its click runs copyCheckPass.
    view = Utils.findRequiredView(source, R.id.copy_action, "field 'copyActionView' and method 'copyCheckPass'");
    target.copyActionView = view;
    copyActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyCheckPass();
      }
    });
    target.smsTv = Utils.findRequiredViewAsType(source, R.id.sms_tv, "field 'smsTv'", TextView.class);
    target.noticeInfoTv = Utils.findRequiredViewAsType(source, R.id.notice_info_tv, "field 'noticeInfoTv'", TextView.class);
    target.noticeInfoLl = Utils.findRequiredView(source, R.id.notice_info_ll, "field 'noticeInfoLl'");
    target.orderBannerIv = Utils.findRequiredViewAsType(source, R.id.order_banner_iv, "field 'orderBannerIv'", ImageView.class);
    target.orderBannerCl = Utils.findRequiredView(source, R.id.order_banner_cl, "field 'orderBannerCl'");
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails here instead of dereferencing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer counts as bound from this
    // point on.
    this.target = null;

    target.orderFeedLL = null;
    target.orderAvatar = null;
    target.orderTitle = null;
    target.orderFeedItemsLl = null;
    target.orderStateTv = null;
    target.orderNoTv = null;
    target.orderContactInfo = null;
    target.orderTimeTv = null;
    target.orderPayMethodTv = null;
    target.orderFeeTv = null;
    target.subFeeLl = null;
    target.totalFeeTv = null;
    target.providerLogoIv = null;
    target.providerContactInfoTv = null;
    target.orderRefundBtn = null;
    target.orderCancelBtn = null;
    target.extraInfoTv = null;
    target.extraInfoLayout = null;
    target.jumpTitleTv = null;
    target.jumpDescTv = null;
    target.JumpLl = null;
    target.qrCodesLl = null;
    target.copyActionView = null;
    target.smsTv = null;
    target.noticeInfoTv = null;
    target.noticeInfoLl = null;
    target.orderBannerIv = null;
    target.orderBannerCl = null;

    // The anonymous listeners capture the activity. Removing them stops the views from keeping it
    // reachable after unbind.
    jumpTitleClickView.setOnClickListener(null);
    jumpTitleClickView = null;
    copyActionClickView.setOnClickListener(null);
    copyActionClickView = null;

    // The base class unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
