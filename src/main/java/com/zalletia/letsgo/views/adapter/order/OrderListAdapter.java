/*
 * Lists orders in a RecyclerView, one item_order card per GoOrderItem. The adapter keeps its own
 * copy of the items and a set of order numbers, so appended pages skip orders it already holds.
 * Each holder's bind fills the card and shows either a reservation countdown or the valid time. It
 * then offers at most one action: an action link, a continue-payment link or an appointment note.
 * Card and button taps go through DeepLinkRouter. Cancelling first asks for confirmation, then
 * calls the ticket service bound to the activity lifecycle, and on success posts an
 * OrderDeleteEvent.
 */
package com.zalletia.letsgo.views.adapter.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.OrderDeleteEvent;
import app.notification.PushSender;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.DeepLinkRouter;
import app.util.PostActions;
import app.util.RxUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.OrderDetailActivity;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.ticket.GoOrderItem;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.bumptech.glide.Glide;

public class OrderListAdapter extends RecyclerViewAppendAdapter<OrderListAdapter.OrderViewHolder, GoOrderItem> {

    /**
     * Holds the order numbers already added to items; appendItems checks it to drop repeats.
     */
    public final Set<String> orderNumbers;
    public List<GoOrderItem> items;

    public OrderListAdapter(Activity activity, List<GoOrderItem> items) {
        super(items, activity);
        if (CommonUtils.isNotEmptyList(items)) {
            // The adapter works on its own copy, so later changes to the caller's list do not
            // alter the rows.
            this.items = new ArrayList<>(items);
            orderNumbers = new HashSet<>(items.size());
            // Repeats inside the initial list all stay in items, while the set holds each number
            // once.
            for (GoOrderItem obj : items) {
                orderNumbers.add(obj.getOrderNo());
            }
        } else {
            this.items = new ArrayList<>();
            orderNumbers = new HashSet<>();
        }
    }

    @Override
    public void appendItems(List<? extends GoOrderItem> items) {
        // Items keep their incoming order; one whose number was seen before is skipped, whether it
        // came from the initial list, an earlier append or earlier in this batch.
        for (GoOrderItem item : items) {
            if (!orderNumbers.contains(item.getOrderNo())) {
                orderNumbers.add(item.getOrderNo());
                this.items.add(item);
            }
        }
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false);
        // Only the first position has view type 0 (see getItemViewType), and only that card gets a
        // 15dp top margin. The cast holds because inflating with parent gives the view
        // RecyclerView.LayoutParams.
        if (viewType == 0) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            lp.topMargin = (int) PostActions.dpToPx(15f);
        }
        OrderViewHolder vh = new OrderViewHolder(view);
        return vh;
    }

    public void removeByOrderNo(String orderNo) {
        // The search stops at the first match, and -1 means no order matched, so nothing changes.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getOrderNo().equals(orderNo)) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            items.remove(index);
            // Removing by index lets RecyclerView animate the row and shift later rows up. For
            // example, removing index 2 of 5 moves rows 3 and 4 to 2 and 3.
            notifyItemRemoved(index);
        }
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, int position) {
        holder.bind(items.get(position), getActivity());
    }

    @Override
    public int getItemViewType(int position) {
        // Giving the top row its own type keeps its holder, with the extra margin, in a separate
        // pool, so that margin never shows up on recycled lower rows.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_cover)
        public ImageView orderCover;
        @BindView(R.id.order_title)
        public TextView orderTitle;
        @BindView(R.id.order_price)
        public TextView orderPrice;
        @BindView(R.id.order_quantity)
        public TextView orderQuantity;
        @BindView(R.id.order_state)
        public TextView orderState;
        @BindView(R.id.btn_action_order)
        public TextView actionButton;
        @BindView(R.id.btn_cancel_order)
        public TextView cancelOrderTv;
        @BindView(R.id.order_item_desc)
        public TextView orderItemDescTv;

        @BindView(R.id.valid_time_day)
        public TextView validTimeTv;
        @BindView(R.id.reserved_time_tv)
        public TextView reservedTimeTv;
        @BindView(R.id.countdown_view)
        public CountdownView countdownView;
        @BindView(R.id.appointment_desc_tv)
        public TextView appointmentDescTv;

        @BindView(R.id.jump_action_desc)
        public TextView jumpActionDescTv;

        /**
         * The order most recently bound; cancelOrder reads its order number.
         */
        public GoOrderItem item;

        public OrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Used as the do-nothing action when the cancel dialog is dismissed.
         */
        public static void noop() {

        }

        /**
         * Every optional view's visibility is set again on each bind, so a recycled holder keeps
         * nothing from the order it showed before.
         */
        public void bind(final GoOrderItem item, final Activity activity) {
            this.item = item;
            orderTitle.setText(item.getTitle());
            Glide.with(activity)
                    .load(item.getCoverUrl())
                    .centerCrop()
                    .dontAnimate()
                    .into(orderCover);
            orderItemDescTv.setText(item.getItemDesc());
            orderPrice.setText(String.format("共%s元", item.getPayFee()));
            // %d needs getItemCount to return an integer type, otherwise String.format throws.
            orderQuantity.setText(String.format("%d份", item.getItemCount()));
            orderState.setText(item.getStateDesc());
            // seconds left before the reservation runs out
            int now = (int) (System.currentTimeMillis() / 1000);
            // Reserved minutes are converted to seconds, and the seconds elapsed since creation
            // are subtracted. For example, 15 minutes with the order created 300 seconds ago gives
            // 900 - 300 = 600 seconds.
            int ttl = (item.getReservedMinutes().intValue() * 60 - (now - item.getCreateTimestamp().intValue()));

            if (ttl > 0) {
                reservedTimeTv.setVisibility(View.VISIBLE);
                validTimeTv.setVisibility(View.GONE);
                countdownView.setVisibility(View.VISIBLE);
                // The countdown takes milliseconds, so 600 seconds starts it at 600000.
                countdownView.start(ttl * 1000);
            } else {
                reservedTimeTv.setVisibility(View.GONE);
                validTimeTv.setText(item.getValidTime());
                validTimeTv.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }

            // All three are hidden first, so only the branch chosen below shows any of them.
            appointmentDescTv.setVisibility(View.GONE);
            jumpActionDescTv.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);

            // An action link takes precedence over a payment link, and the appointment note
            // appears only when neither link is present.
            if (CommonUtils.isPresent(item.getActionJumpUrl())) {
                actionButton.setText(item.getActionJumpTitle());
                actionButton.setVisibility(View.VISIBLE);
                // The listener captures this bind's item and activity and replaces any listener
                // left from an earlier bind.
                actionButton.setOnClickListener(v -> openActionUrl(activity, item, v));

                if (CommonUtils.isPresent(item.getActionJumpDesc())) {
                    jumpActionDescTv.setText(item.getActionJumpDesc());
                    jumpActionDescTv.setVisibility(View.VISIBLE);
                }
            } else if (CommonUtils.isPresent(item.getPayJumpUrl())) {
                actionButton.setText("继续支付");
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setOnClickListener(v -> openPayUrl(activity, item, v));
            } else {
                actionButton.setVisibility(View.GONE);
                if (CommonUtils.isPresent(item.getAppointmentDesc())) {
                    appointmentDescTv.setText(item.getAppointmentDesc());
                    appointmentDescTv.setVisibility(View.VISIBLE);
                }
            }

            if (item.getCanCancel()) {
                cancelOrderTv.setVisibility(View.VISIBLE);
                // The order is not cancelled on the tap itself; the dialog's confirm action does
                // that.
                cancelOrderTv.setOnClickListener((v) -> showCancelDialog(activity, v));
            } else {
                cancelOrderTv.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(v -> openDetail(activity, item, v));
        }

        public static void openDetail(Activity ctx, GoOrderItem item, View view) {
            // When the router does not handle the detail link, the order detail screen opens with
            // the cover URL and order number instead.
            if (!DeepLinkRouter.handleJumpUrl(ctx, item.getDetailJumpUrl())) {
                OrderDetailActivity.launch(ctx, item.getCoverUrl(), item.getOrderNo());
            }
        }

        public static void openActionUrl(Activity ctx, GoOrderItem item, View view) {
            DeepLinkRouter.handleJumpUrl(ctx, item.getActionJumpUrl());
        }

        public static void openPayUrl(Activity ctx, GoOrderItem item, View view) {
            DeepLinkRouter.handleJumpUrl(ctx, item.getPayJumpUrl());
        }

        public final void cancelOrder(Activity ctx) {
            // Cancelling needs an RxAppCompatActivity to bind the request to its lifecycle; from
            // any other activity the call does nothing.
            if (!(ctx instanceof RxAppCompatActivity)) {
                return;
            }
            // The order number is read before the request starts, so the success handler reports
            // the cancelled order even if the holder is rebound meanwhile.
            final String orderNo = item.getOrderNo();
            // bindToLifecycle ends the subscription with the activity, so neither callback runs
            // after the activity is gone.
            ServiceLocator.getTicketService().cancelOrder(orderNo)
                    .compose(((RxAppCompatActivity) ctx).bindToLifecycle())
                    .subscribe((ret) -> onCancelSuccess(ctx, ret, orderNo),
                            error -> onCancelError(ctx, error));
        }

        private void onCancelSuccess(Activity ctx, RetInfo retInfo, String orderNo) throws Exception {
            // Posting the number lets listeners on the default EventBus react to the cancelled
            // order.
            EventBus.getDefault().post(new OrderDeleteEvent(orderNo));
            PushSender.sendDebug(ctx.getString(R.string.cancel_order_info));
        }

        public static void onCancelError(Activity ctx, Throwable throwable) throws Exception {
            // Request failures are passed to RxUtils.handleError with the activity.
            RxUtils.handleError(throwable, ctx);
        }

        private void showCancelDialog(Activity ctx, View v) {
            // Confirming runs onConfirmCancel, and dismissing runs noop.
            DialogFactory.createConfirmDialog(ctx, ctx.getString(R.string.cancel_order_hint),
                    ctx.getString(R.string.cancel_order_info_warning), () -> onConfirmCancel(ctx), () -> noop());
        }

        private void onConfirmCancel(Activity ctx) {
            cancelOrder(ctx);
        }
    }
}
