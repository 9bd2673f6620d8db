/*
 * Fills the view fields of an OrderListAdapter.OrderViewHolder from its item view and clears them
 * again. The constructor looks up each of the thirteen views by id with
 * Utils.findRequiredViewAsType. The quoted field name is used in the error raised when a view is
 * missing or has the wrong type. unbind then sets every one of those fields and the stored target
 * to null, so the holder no longer refers to the views. ButterKnife.bind in OrderViewHolder
 * produces this binding.
 */
package com.zalletia.letsgo.views.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zalletia.letsgo.R;

public class OrderListAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  public OrderListAdapter.OrderViewHolder target;

  @UiThread
  public OrderListAdapter$OrderViewHolder_ViewBinding(OrderListAdapter.OrderViewHolder target,
      View source) {
    // The holder is kept only so that unbind can later clear the same fields.
    this.target = target;

    // Each lookup runs inside source, the holder's item view, so ids resolve within one order
    // card.
    target.orderCover = Utils.findRequiredViewAsType(source, R.id.order_cover, "field 'orderCover'", ImageView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.orderQuantity = Utils.findRequiredViewAsType(source, R.id.order_quantity, "field 'orderQuantity'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.btn_action_order, "field 'actionButton'", TextView.class);
    target.cancelOrderTv = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'cancelOrderTv'", TextView.class);
    target.orderItemDescTv = Utils.findRequiredViewAsType(source, R.id.order_item_desc, "field 'orderItemDescTv'", TextView.class);
    target.validTimeTv = Utils.findRequiredViewAsType(source, R.id.valid_time_day, "field 'validTimeTv'", TextView.class);
    target.reservedTimeTv = Utils.findRequiredViewAsType(source, R.id.reserved_time_tv, "field 'reservedTimeTv'", TextView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'countdownView'", CountdownView.class);
    target.appointmentDescTv = Utils.findRequiredViewAsType(source, R.id.appointment_desc_tv, "field 'appointmentDescTv'", TextView.class);
    target.jumpActionDescTv = Utils.findRequiredViewAsType(source, R.id.jump_action_desc, "field 'jumpActionDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.OrderViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means unbind can succeed at most once per binding.
    this.target = null;

    target.orderCover = null;
    target.orderTitle = null;
    target.orderPrice = null;
    target.orderQuantity = null;
    target.orderState = null;
    target.actionButton = null;
    target.cancelOrderTv = null;
    target.orderItemDescTv = null;
    target.validTimeTv = null;
    target.reservedTimeTv = null;
    target.countdownView = null;
    target.appointmentDescTv = null;
    target.jumpActionDescTv = null;
  }
}
