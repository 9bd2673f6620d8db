/*
 * Shows an order for payment and takes the user through paying it. The order either arrives as a
 * parcelable extra from launch(Activity, OrderRet) or is fetched by number in onCreate, and in
 * both cases showOrder fills the views and wires the channel switches. pay then asks TicketService
 * for a charge: a positive amount goes as JSON to the Pingpp SDK, whose result comes back in
 * onActivityResult and, on "success", leads to confirmPayment, while a zero amount goes straight
 * to PaySuccessActivity. The order field holds the order that every later step reads, and the
 * chosen channel lives only in the selected state of the two layout views.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pingplusplus.android.Pingpp;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.network.ticket.TicketService;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.ticket.FeeItem;
import com.zalletia.letsgo.pojo.proto.ticket.OrderItem;
import com.zalletia.letsgo.pojo.proto.ticket.OrderRet;

import app.notification.PushSender;
import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.StringUtils2;

import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseABarWithBackActivity {
    /**
     * Intent extra keys: a launch passes either the order number, to be fetched, or the whole
     * order; onCreate uses the order whenever it is present and reads the number only as a
     * fallback.
     */
    public static final String INTENT_ORDER_NO = "PayActivity:orderNo";
    public static final String INTENT_ORDER_INFO = "PayActivity:orderInfo";

    @BindView(R.id.order_feed_ll)
    public View orderFeedLL;
    @BindView(R.id.order_avatar)
    public ImageView orderAvatar;
    @BindView(R.id.order_title)
    public TextView orderTitle;
    @BindView(R.id.order_feed_items_ll)
    public LinearLayout orderFeedItemsLl;
    @BindView(R.id.wx_pay_layout)
    public View wxPayLayout;
    @BindView(R.id.ali_pay_layout)
    public View aliPayLayout;
    @BindView(R.id.contact_info_tv)
    public TextView contactInfoTextView;
    @BindView(R.id.order_fee)
    public TextView orderFeeTextView;
    @BindView(R.id.sub_fee_ll)
    public LinearLayout subFeeLl;
    @BindView(R.id.total_fee)
    public TextView totalFeeTextView;
    @BindView(R.id.ali_pay_btn)
    public Button aliPayBtn;
    @BindView(R.id.wx_pay_btn)
    public Button wxPayBtn;
    @BindView(R.id.extra_info_ll)
    public LinearLayout extraInfoLayout;
    @BindView(R.id.extra_info_tv)
    public TextView extraInfoTv;
    @BindView(R.id.order_hint_tv)
    public TextView orderHintTv;

    /**
     * Set in onCreate from the extra, or by showOrder once a fetched order arrives; pay,
     * confirmPayment and openFeedDetail all read it, so it stays null until one of those paths has
     * run.
     */
    public OrderRet order;
    /**
     * Assigned in onCreate and used by pay; confirmPayment and the fetch in onCreate call
     * ServiceLocator.getTicketService() directly instead.
     */
    public TicketService ticketService;
    /**
     * Only read in onCreate, and only when no order extra was passed.
     */
    public String orderNo;

    /**
     * Serializes the charge map with Jackson into the JSON string the payment SDK takes; on a
     * JsonProcessingException it prints the stack trace and returns null instead of throwing.
     */
    public static String toJson(Map map) throws Exception {
        String jsonStr = null;
        try {
            jsonStr = new ObjectMapper().writeValueAsString(map);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * Handles the charge reply for a zero amount without reading it: the success page opens and
     * this activity finishes, so back does not return to the payment screen.
     */
    private void onZeroFeeCharged(Map message) throws Exception {
        PaySuccessActivity.launch(this, order);
        finish();
    }

    /**
     * Returns without launching when the order is empty. The extra info is pretty-printed before
     * being parcelled so showOrder can display it as is; an empty result is stored as "" so the
     * extra-info block stays hidden.
     */
    public static void launch(Activity from, OrderRet orderInfo) {
        if (CommonUtils.isEmpty(orderInfo)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(from, PayActivity.class);
        String extraInfo = CommonUtils.prettyJson(orderInfo.getExtraInfo());
        if (StringUtils2.isNotEmpty(extraInfo)) {
            orderInfo.setExtraInfo(extraInfo);
        } else {
            orderInfo.setExtraInfo("");
        }
        intent.putExtra(INTENT_ORDER_INFO, orderInfo);
        from.startActivity(intent);
    }

    public final void showOrder(OrderRet retInfo) {
        order = retInfo;
        orderFeedLL.setOnClickListener(this::openFeedDetail);
        orderTitle.setText(order.getFeed().getTitle());
        String thumbnail = CommonUtils.getFirstCoverThumbnail(order.getFeed().getCovers());
        if (CommonUtils.isPresent(thumbnail)) {
            Glide
                    .with(this)
                    .load(thumbnail)
                    .centerCrop()
                    .transform(new CenterCrop(), new RoundedCorners((int) PostActions.dpToPx(4)))
                    .into(orderAvatar);
        }

        // One row per order item is appended to orderFeedItemsLl; a play with desc A and remark B
        // shows its type as "A(B)", without a remark just "A", and an amount of 2 reads "x2".
        if (CommonUtils.isNotEmptyList(order.getOrderItems())) {
            LayoutInflater inflater = LayoutInflater.from(orderFeedItemsLl.getContext());
            for (OrderItem item : order.getOrderItems()) {
                View v = inflater.inflate(R.layout.fragment_order_detail_row, orderFeedItemsLl, false);
                TextView orderFeedItemType = v.findViewById(R.id.order_feed_item_type);
                TextView orderFeedItemTitle = v.findViewById(R.id.order_feed_item_title);
                TextView orderFeedItemFee = v.findViewById(R.id.order_feed_item_fee);
                TextView orderFeedItemAmount = v.findViewById(R.id.order_feed_item_amount);
                if (CommonUtils.isPresent(item.getPlay().getRemark())) {
                    orderFeedItemType.setText(String.format("%s(%s)", item.getPlay().getDesc(), item.getPlay().getRemark()));
                } else {
                    orderFeedItemType.setText(item.getPlay().getDesc());
                }
                orderFeedItemTitle.setText(item.getPrice().getTitle());
                orderFeedItemFee.setText(String.format("￥%s", item.getPrice().getPrice()));
                orderFeedItemAmount.setText(String.format("x%d", item.getAmount()));
                orderFeedItemsLl.addView(v);
            }
        }

        orderHintTv.setText(String.format(getString(R.string.order_contact_organizer), order.getReservedTime()));
        contactInfoTextView.setText(order.getContactInfo());
        if (StringUtils2.isNotEmpty(order.getExtraInfo())) {
            extraInfoLayout.setVisibility(View.VISIBLE);
            extraInfoTv.setText(order.getExtraInfo());
        }

        // Taps on the whole layout rows come through RxView and end with the activity lifecycle;
        // they call the same select methods as the buttons, so both paths keep exactly one channel
        // selected.
        RxView.clicks(wxPayLayout).compose(bindToLifecycle())
                .subscribe(this::onWxPayLayoutClick, this::handleWxPayError);
        RxView.clicks(aliPayLayout).compose(bindToLifecycle())
                .subscribe(this::onAliPayLayoutClick, this::handleAliPayError);
        // The alipay channel starts selected, so pay uses it when the user never taps a channel.
        aliPayLayout.setSelected(true);

        // The fee section is filled only when the order has a fee; without one the fee text views
        // keep their layout text and the sub-fee list's visibility is left unchanged.
        if (CommonUtils.isPresent((order.getFee()))) {
            orderFeeTextView.setText(String.format(getString(R.string.order_fee), order.getFee().getOrderFee()));
            if (CommonUtils.isNotEmptyList(order.getFee().getFeeItems())) {
                LayoutInflater inflater = LayoutInflater.from(subFeeLl.getContext());
                for (FeeItem feeItem : order.getFee().getFeeItems()) {
                    View view = inflater.inflate(R.layout.layout_order_detail_fee_row, subFeeLl, false);
                    TextView titleTextView = view.findViewById(R.id.item_title);
                    TextView feeTextView = view.findViewById(R.id.item_fee);
                    titleTextView.setText(feeItem.getTitle());
                    // Sub-fee amounts are whole cents formatted with a sign by StringUtils2, while
                    // the order and total lines put the fee values directly into the order_fee
                    // string.
                    feeTextView.setText(StringUtils2.formatSignedMoney(feeItem.getFeeCents().intValue()));
                    subFeeLl.addView(view);
                }
                subFeeLl.setVisibility(View.VISIBLE);
            } else {
                subFeeLl.setVisibility(View.GONE);
            }
            totalFeeTextView.setText(String.format(getString(R.string.order_fee), order.getFee().getPayFee()));
        }
    }

    /**
     * Each stream's error handler does the same thing, passing the throwable and this activity to
     * RxUtils.handleError.
     */
    private void handleAliPayError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void openFeedDetail(View view) {
        FeedDetailActivity.launch(PayActivity.this, order.getFeed());
    }

    private void onWxPayLayoutClick(Object args) throws Exception {
        selectWxPay();
    }

    private void handleWxPayError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void onAliPayLayoutClick(Object args) throws Exception {
        selectAliPay();
    }

    private void handleOrderError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    // Marks the order as paid on the server; the success page opens whether or not that call succeeds
    public final void confirmPayment() {
        // The purchase is logged before the patch request is sent, so it is recorded even if the
        // server call fails.
        AnalyticsEvents.logBuySuccess(order.getFeed().getId(), order.getFee().getPayFee());
        // Sets the order's status to "client_paid" on the server; unlike the zero-fee path, this
        // activity is not finished here.
        ServiceLocator.getTicketService().patchOrder(order.getOrderId(), "client_paid")
                .compose(bindToLifecycle())
                .doOnTerminate(this::openPaySuccess)
                .subscribe(PayActivity::onOrderPatched, this::handleConfirmError);
    }

    private void openPaySuccess() throws Exception {
        PaySuccessActivity.launch(this, order);
    }

    public static void onOrderPatched(RetInfo retInfo) throws Exception {
        Logger.info("patch the order paid");
    }

    private void handleConfirmError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay;
    }

    /**
     * Used as the filter in pay: an empty charge string is dropped there, so the payment SDK is
     * not started for it.
     */
    public static boolean hasCharge(String charge) throws Exception {
        return !TextUtils.isEmpty(charge);
    }

    private void handleChargeError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    private void handleZeroChargeError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * Keeps the two channel layouts mutually exclusive; pay picks "alipay" only by testing
     * aliPayLayout.isSelected(), and "wx" otherwise.
     */
    @OnClick(R.id.ali_pay_btn)
    public void selectAliPay() {
        aliPayLayout.setSelected(true);
        wxPayLayout.setSelected(false);
    }

    @OnClick(R.id.wx_pay_btn)
    public void selectWxPay() {
        wxPayLayout.setSelected(true);
        aliPayLayout.setSelected(false);
    }

    /**
     * Logs the event, shows the loading dialog, takes the channel from the selection and converts
     * payFee with CommonUtils.yuanToFen into the integer amount sent both to analytics and to
     * createPayCharge.
     */
    @OnClick(R.id.pay)
    public void pay(View view) {
        FeedDetail feed = order.getFeed();
        AnalyticsEvents.logFeedTitleEvent("order_place_successfully", feed.getId(), feed.getTitle());

        showLoadingDialog(getString(R.string.app_notice_reminder_pay_loading));
        String type = PayActivity.this.aliPayLayout.isSelected() ? "alipay" : "wx";
        int amount = CommonUtils.yuanToFen(order.getFee().getPayFee());

        HashMap<String, String> params = new HashMap<>(1);
        params.put("channel", type);
        AnalyticsEvents.sendEventValue(this, "pay_amount", params, amount);

        // Both branches request a charge for the same order and channel; only the positive branch
        // maps the reply to JSON and hands it to the SDK.
        if (amount > 0) {
            ticketService.createPayCharge(type, amount, order.getOrderId(), order.getFeed().getTitle())
                    .map(PayActivity::toJson)
                    .filter(PayActivity::hasCharge)
                    .compose(bindToLifecycle())
                    .subscribe(this::startPingppPayment, this::handleChargeError);
        } else {
            // Nothing to pay: the order is completed without the payment SDK
            ticketService.createPayCharge(type, amount, order.getOrderId(), order.getFeed().getTitle())
                    .compose(bindToLifecycle())
                    .subscribe(this::onZeroFeeCharged, this::handleZeroChargeError);
        }
    }

    /**
     * Pingpp.createPayment opens the SDK's payment screen on top of this activity; its outcome
     * comes back in onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
     */
    public final void startPingppPayment(String charge) {

        Pingpp.createPayment(PayActivity.this, charge);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // For RESULT_OK the verdict is read from the "pay_result" extra: only "success"
            // confirms the order, "cancel", "fail" and "invalid" each show their message, and an
            // empty or unknown value does nothing.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("pay_result");
                Logger.info("pay result: %s", result);

                if (StringUtils2.isNotEmpty(result)) {
                    switch (result) {
                        case "cancel":
                            showCanceledMessage();
                            break;
                        case "fail":
                            showFailedMessage();
                            break;
                        case "invalid":
                            showInvalidMessage();
                            break;
                        case "success":
                            confirmPayment();
                            break;
                        default:
                            break;
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled result shows the cancel message; any other result code is treated as
                // invalid.
                Logger.info("pay canceled");
                showCanceledMessage();
            } else {
                Logger.info("pay invalid extras");
                showInvalidMessage();
            }
        } else {
            // Results for other request codes are left to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each of the three messages is sent through PushSender.sendCritical with its own string
     * resource.
     */
    public final void showCanceledMessage() {
        PushSender.sendCritical(getString(R.string.pay_canceled));
    }

    public final void showFailedMessage() {
        PushSender.sendCritical(getString(R.string.pay_failed));
    }

    public final void showInvalidMessage() {
        PushSender.sendCritical(getString(R.string.pay_invalid));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.trackPage("PayUI");
        ticketService = ServiceLocator.getTicketService();
        order = getIntent().getParcelableExtra(INTENT_ORDER_INFO);
        orderNo = getIntent().getStringExtra(INTENT_ORDER_NO);
        // An order passed in the intent is shown at once; otherwise it is fetched by orderNo, and
        // showOrder stores it in order when it arrives.
        if (CommonUtils.isPresent(order)) {
            showOrder(order);
        } else {
            ServiceLocator.getTicketService().getOrderDetail(orderNo)
                    .compose(bindToLifecycle())
                    .subscribe(this::showOrder, this::handleOrderError);
        }
    }

    /**
     * Passes only the order number, so onCreate has to fetch the order before anything is shown.
     */
    public static void launch(Activity from, String orderNo) {
        Intent intent = new Intent();
        intent.setClass(from, PayActivity.class);
        intent.putExtra(INTENT_ORDER_NO, orderNo);
        from.startActivity(intent);
    }
}
