/*
 * Connects PaySuccessActivity's annotated fields and click handlers to the views of its inflated
 * layout, and releases them on unbind. The constructor finds each required view in source, casting
 * where the field has a narrower type. It attaches debounced click listeners that call
 * handleJumpAction, copyCheckPass and continueBuy. The three clickable views are kept in view2 to
 * view4 so unbind can remove their listeners after clearing the activity's fields.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
  /**
   * Bound activity; it is set to null by unbind, which is how a second unbind is detected.
   */
  public PaySuccessActivity target20;

  /**
   * Jump text view, kept so unbind can remove its click listener.
   */
  public View view2;

  /**
   * Copy action view, kept so unbind can remove its click listener.
   */
  public View view3;

  /**
   * Continue button; the activity has no field for it, so this is the only reference used to
   * remove its listener.
   */
  public View view4;

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target20, View source) {
    super(target20, source);

    this.target20 = target20;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or has the
    // wrong type, so the layout must contain every one of these ids.
    target20.recyclerView = Utils.findRequiredViewAsType(source, R.id.rec_lifes_rv, "field 'recyclerView'", RecyclerView.class);
    target20.successIv = Utils.findRequiredViewAsType(source, R.id.success_iv, "field 'successIv'", ImageView.class);
    target20.orderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'orderStateTv'", TextView.class);
    target20.orderStateDescTv = Utils.findRequiredViewAsType(source, R.id.order_state_desc_tv, "field 'orderStateDescTv'", TextView.class);
    target20.orderCodesLl = Utils.findRequiredView(source, R.id.order_codes_ll, "field 'orderCodesLl'");
    target20.checkPassTv = Utils.findRequiredViewAsType(source, R.id.check_pass_tv, "field 'checkPassTv'", TextView.class);
    target20.checkPassItemLl = Utils.findRequiredView(source, R.id.check_pass_item_ll, "field 'checkPassItemLl'");
    view = Utils.findRequiredView(source, R.id.success_jump_tv, "field 'successJumpTv' and method 'handleJumpAction'");
    target20.successJumpTv = Utils.castView(view, R.id.success_jump_tv, "field 'successJumpTv'", TextView.class);
    view2 = view;
    // The debouncing listener ignores rapid repeat taps and forwards a single click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target20.handleJumpAction();
      }
    });
    target20.successJumpDescTv = Utils.findRequiredViewAsType(source, R.id.success_jump_desc_tv, "field 'successJumpDescTv'", TextView.class);
    target20.successJumpLl = Utils.findRequiredView(source, R.id.success_jump_ll, "field 'successJumpLl'");
    target20.qrCodesLl = Utils.findRequiredViewAsType(source, R.id.qr_codes_ll, "field 'qrCodesLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.copy_action_view, "field 'copyActionView' and method 'copyCheckPass'");
    target20.copyActionView = view;
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target20.copyCheckPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_buy, "method 'continueBuy'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target20.continueBuy();
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target20 = this.target20;
    // Calling unbind twice throws, because target20 is cleared on the first call.
    if (target20 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target20 = null;

    target20.recyclerView = null;
    target20.successIv = null;
    target20.orderStateTv = null;
    target20.orderStateDescTv = null;
    target20.orderCodesLl = null;
    target20.checkPassTv = null;
    target20.checkPassItemLl = null;
    target20.successJumpTv = null;
    target20.successJumpDescTv = null;
    target20.successJumpLl = null;
    target20.qrCodesLl = null;
    target20.copyActionView = null;

    // Listeners are removed so the views no longer call into the released activity.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;

    // The base class releases its own bindings last, after this subclass has cleared its own.
    super.unbind();
  }
}
