/*
 * Shows one ticket order. It reads an order id and an optional image URL from the launching
 * intent, fetches the order through the ticket service, stores it in currentOrder and renders
 * every section from it in refreshViews. currentOrder is the state shared by the click handlers,
 * the refund and cancel calls and the chat launch, so those actions expect the load to have
 * finished. A successful refund patch swaps in the returned order and renders again, while a
 * successful cancel closes the screen. The static launch methods build the intent and can pair a
 * caller's view with the avatar in a shared-element transition.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.activities.deeplink.ChattingActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.network.ticket.TicketService;
import com.zalletia.letsgo.pojo.proto.JumpAction;
import com.zalletia.letsgo.pojo.proto.RetInfo;
import com.zalletia.letsgo.pojo.proto.ticket.Barcode;
import com.zalletia.letsgo.pojo.proto.ticket.FeeItem;
import com.zalletia.letsgo.pojo.proto.ticket.OrderItem;
import com.zalletia.letsgo.pojo.proto.ticket.OrderPatchBody;
import com.zalletia.letsgo.pojo.proto.ticket.OrderRet;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.notification.PushSender;
import app.im.WeChatShareHelper;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.DeepLinkRouter;
import app.util.PostActions;
import app.util.RxUtils;
import app.util.StringUtils2;

import com.bumptech.glide.Glide;
import logging.Logger;

public class OrderDetailActivity extends BaseABarWithBackActivity {

    @BindView(R.id.order_feed_ll)
    public View orderFeedLL;

    @BindView(R.id.order_avatar)
    public ImageView orderAvatar;

    @BindView(R.id.order_title)
    public TextView orderTitle;

    @BindView(R.id.order_feed_items_ll)
    public LinearLayout orderFeedItemsLl;
    @BindView(R.id.order_state_tv)
    public TextView orderStateTv;
    @BindView(R.id.order_no_tv)
    public TextView orderNoTv;
    @BindView(R.id.order_contact_info)
    public TextView orderContactInfo;
    @BindView(R.id.order_time_tv)
    public TextView orderTimeTv;
    @BindView(R.id.order_pay_method_tv)
    public TextView orderPayMethodTv;

    // fee
    @BindView(R.id.order_fee_tv)
    public TextView orderFeeTv;
    @BindView(R.id.sub_fee_ll)
    public LinearLayout subFeeLl;
    @BindView(R.id.total_fee_tv)
    public TextView totalFeeTv;

    // provider
    @BindView(R.id.provider_logo_iv)
    public ImageView providerLogoIv;
    @BindView(R.id.provider_contact_info_tv)
    public TextView providerContactInfoTv;

    @BindView(R.id.order_refund_btn)
    public Button orderRefundBtn;
    @BindView(R.id.order_cancel_btn)
    public Button orderCancelBtn;

    @BindView(R.id.extra_info_tv)
    public TextView extraInfoTv;
    @BindView(R.id.extra_info_layout)
    public LinearLayout extraInfoLayout;


    @BindView(R.id.jump_title_tv)
    public TextView jumpTitleTv;
    @BindView(R.id.jump_desc_tv)
    public TextView jumpDescTv;
    @BindView(R.id.jump_ll)
    public View JumpLl;

    @BindView(R.id.qr_codes_ll)
    public LinearLayout qrCodesLl;

    @BindView(R.id.copy_action)
    public View copyActionView;

    @BindView(R.id.sms_tv)
    public TextView smsTv;

    @BindView(R.id.notice_info_tv)
    public TextView noticeInfoTv;
    @BindView(R.id.notice_info_ll)
    public View noticeInfoLl;

    /**
     * Intent extra key for the order id that onCreate passes to getOrderDetail.
     */
    public static final String INTENT_ORDER_ID = "OrderDetailActivity:orderId";
    /**
     * Optional extra. When it is present, the avatar is loaded from it at once and refreshViews
     * does not replace it with the feed cover.
     */
    public static final String INTENT_IMAGE_URL = "OrderDetailActivity:imageUrl";
    /**
     * Not an extra key. It is the shared-element transition name, and launch and onCreate must use
     * the same value for the avatar animation to match up.
     */
    public static final String INTENT_TRANS_VIEW = "OrderDetailActivity:transView";
    public TicketService ticketService;
    /**
     * Null until onOrderLoaded runs. After that, each refresh or action reads the order from here.
     */
    public OrderRet currentOrder;
    public String imageUrl;

    @BindView(R.id.order_banner_iv)
    public ImageView orderBannerIv;
    @BindView(R.id.order_banner_cl)
    public View orderBannerCl;

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Logger.logPageView("OrderDetailUI");
        ticketService = ServiceLocator.getTicketService();

        // Reads the same extra that launch only adds when the URL is non-empty, so a missing URL
        // and an empty one are handled the same way.
        imageUrl = getIntent().getStringExtra(INTENT_IMAGE_URL);
        if (StringUtils2.isNotEmpty(imageUrl)) {
            // Gives the avatar the same name that launch passed to makeSceneTransitionAnimation.
            // Loading the image right away means the shared element has content while the order is
            // still being fetched.
            ViewCompat.setTransitionName(orderAvatar, INTENT_TRANS_VIEW);
            Glide.with(this).load(imageUrl).into(orderAvatar);
        }

        String orderId = getIntent().getStringExtra(INTENT_ORDER_ID);
        // The dialog is closed by doOnTerminate, which runs on both success and error.
        // bindToLifecycle ties the request to the activity's lifecycle.
        showLoadingDialog(R.string.handling_in_progress);
        ticketService
                .getOrderDetail(orderId)
                .compose(bindToLifecycle())
                .doOnTerminate(this::dismissLoadingDialog)
                .subscribe(this::onOrderLoaded, this::onOrderLoadError);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.order_detail_activity, menu);
        // Returns the base class's result so its own menu handling stays in effect.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the chat item is handled here. super still runs for every item, this one included.
        if (item.getItemId() == R.id.action_chat) {
            startChatWithProvider();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void startChatWithProvider() {
        // Looks up the cached user info for key 1. On success, the chat screen opens with that
        // user's id and the current order.
        ServiceLocator.getCacheStore()
                .getUserInfo(1)
                .compose(bindToLifecycle())
                .subscribe(this::onChatUserLoaded, this::onChatError);
    }

    private void onChatUserLoaded(UserInfo userInfo) throws Exception {
        ChattingActivity.launchWithOrder(this, userInfo.getId(), this.currentOrder);
    }

    private void onChatError(Throwable err) throws Exception {
        dismissLoadingDialog();
        RxUtils.handleError(err, this);
    }

    private void onOrderLoadError(Throwable err) throws Exception {
        RxUtils.handleError(err, this);
    }

    private void onOrderLoaded(OrderRet orderRet) throws Exception {
        // The order is stored before refreshViews runs, because every section and handler reads it
        // from this field.
        this.currentOrder = orderRet;
        refreshViews();
    }

    public final void cancelOrder() {
        // Deletes the order by its id. On success, onCancelSuccess shows a message and finishes
        // the activity instead of rendering again.
        ticketService
                .deleteOrder(this.currentOrder.getOrderId())
                .compose(bindToLifecycle())
                .subscribe(this::onCancelSuccess, this::onCancelError);
    }


    public final void refundOrder() {
        // Sends the order id as the order number, together with state 6. Refunding is the label
        // updateRefundButton shows for state 6.
        ticketService
                .patchOrderV2(new OrderPatchBody()
                                        .withOrderNo(this.currentOrder.getOrderId())
                                        .withState(6))
                .compose(bindToLifecycle())
                .subscribe(this::onRefundSuccess, this::onRefundError);
    }

    private void onCancelError(Throwable err) throws Exception {
        RxUtils.handleError(err, this);
    }

    private void onRefundError(Throwable err) throws Exception {
        RxUtils.handleError(err, this);
    }

    private void onCancelSuccess(RetInfo retInfo) throws Exception {
        PushSender.sendDebug(getString(R.string.dialog_order_cancel_success_text));
        finish();
    }

    /**
     * The response replaces currentOrder, and refreshViews redraws the buttons and state from it.
     */
    private void onRefundSuccess(OrderRet orderRet) throws Exception {
        PushSender.sendDebug(getString(R.string.dialog_refund_request_success_text));
        currentOrder = orderRet;
        refreshViews();
    }

    /**
     * Can run more than once, for example after a refund. The item rows, fee rows and QR codes are
     * cleared before they are filled again, so repeated calls don't add duplicate rows.
     */
    public final void refreshViews() {
        orderFeedLL.setOnClickListener(this::openFeedDetail);
        orderTitle.setText(this.currentOrder.getFeed().getTitle());

        // Only loads the circle-cropped cover thumbnail when no image URL came with the intent.
        // Otherwise it would overwrite the image used for the transition.
        if(CommonUtils.isEmpty(this.imageUrl)) {
            String avatarUrl = CommonUtils.getFirstCoverThumbnail(this.currentOrder.getFeed().getCovers());
            Glide.with(this)
                    .load(avatarUrl)
                    .circleCrop()
                    .dontAnimate()
                    .into(orderAvatar);
        }

        // construct orderFeedItemsLl; rows of an earlier draw go, the layout's label (child 0) stays
        orderFeedItemsLl.removeViews(1, orderFeedItemsLl.getChildCount() - 1);
        // With no order items, no rows are added, and only the label in child 0 remains.
        if (CommonUtils.isNotEmptyList(this.currentOrder.getOrderItems())) {
            LayoutInflater layoutInflater = LayoutInflater.from(orderFeedItemsLl.getContext());
            for (OrderItem item : this.currentOrder.getOrderItems()) {
                View subItemView =
                        layoutInflater.inflate(
                                R.layout.order_detail_item,
                                orderFeedItemsLl,
                                false);
                TextView itemTitleTv = subItemView.findViewById(R.id.item_title_tv);
                TextView itemSpecTv = subItemView.findViewById(R.id.item_spec_tv);
                TextView itemPriceTv = subItemView.findViewById(R.id.item_price_tv);
                TextView itemAmountTv = subItemView.findViewById(R.id.item_amount_tv);

                // When the remark is present, the title reads desc(remark). For example, desc
                // "VIP" and remark "front row" give "VIP(front row)". Otherwise only desc is
                // shown.
                if(CommonUtils.isPresent(item.getPlay().getRemark())) {
                    String titleDesc = String.format("%s(%s)", item.getPlay().getDesc(), item.getPlay().getRemark());
                    itemTitleTv.setText(titleDesc);
                } else {
                    itemTitleTv.setText(item.getPlay().getDesc());
                }

                itemSpecTv.setText(item.getPrice().getTitle());
                // The price is shown with a leading ￥, and the amount as x plus the count. For
                // example, price 80 and amount 2 give "￥80" and "x2".
                itemPriceTv.setText(String.format("￥%s", item.getPrice().getPrice()));
                itemAmountTv.setText(String.format("x%d", item.getAmount()));

                orderFeedItemsLl.addView(subItemView);
            }
        }

        // common info: order no, contact, time, pay_method
        orderNoTv.setText(getString(R.string.order_detail_order_no) + this.currentOrder.getOrderId());
        orderContactInfo.setText(getString(R.string.order_detail_contact_text) + this.currentOrder.getContactInfo());
        orderTimeTv.setText(getString(R.string.order_detail_time_text) + this.currentOrder.getCreateTime());
        orderPayMethodTv.setText(getString(R.string.order_detail_pay_method_text) + this.currentOrder.getPayChannel());

        // extra info
        String extraInfo = CommonUtils.prettyJson(this.currentOrder.getExtraInfo());
        if(StringUtils2.isNotEmpty(extraInfo)) {
            extraInfoTv.setText(extraInfo);
            extraInfoLayout.setVisibility(View.VISIBLE);
        } else {
            extraInfoLayout.setVisibility(View.GONE);
        }

        // fee
        if (CommonUtils.isPresent(this.currentOrder.getFee())) {
            orderFeeTv.setText(String.format(getString(R.string.yuan_symbol_with_format), this.currentOrder.getFee().getOrderFee()));
            // construct sub_fee_ll
            subFeeLl.removeAllViews();
            if (CommonUtils.isNotEmptyList(this.currentOrder.getFee().getFeeItems())) {
                LayoutInflater layoutInflater = LayoutInflater.from(subFeeLl.getContext());
                for (FeeItem feeItem : this.currentOrder.getFee().getFeeItems()) {
                    View subItemView =
                            layoutInflater.inflate(
                                    R.layout.order_detail_item_with_fee,
                                    subFeeLl,
                                    false);
                    TextView feeItemTitleTv = subItemView.findViewById(R.id.fee_item_title_tv);
                    TextView feeItemPriceTv = subItemView.findViewById(R.id.fee_item_price_tv);
                    feeItemTitleTv.setText(feeItem.getTitle());
                    // The fee is given in cents and formatted as signed money, so each item can be
                    // shown as an addition or a deduction.
                    feeItemPriceTv.setText(StringUtils2.formatSignedMoney(feeItem.getFeeCents()));
                    subFeeLl.addView(subItemView);
                }
                subFeeLl.setVisibility(View.VISIBLE);
            } else {
                subFeeLl.setVisibility(View.GONE);
            }
            // The total uses the pay fee, which is separate from the order fee shown at the top of
            // this block.
            totalFeeTv.setText(String.format(getString(R.string.yuan_symbol_with_format), this.currentOrder.getFee().getPayFee()));
        }
        // Both buttons are set after the fee section, from the same currentOrder, so they always
        // match the order just rendered.
        updateRefundButton();
        updateCancelButton();

        // provider
        if (CommonUtils.isPresent(this.currentOrder.getFeed())) {
            Glide.with(this)
                    .load(this.currentOrder.getFeed().getProviderLogoUrl())
                    .into(providerLogoIv);
            providerContactInfoTv.setText(this.currentOrder.getFeed().getProviderTel());
        }

        initBarcodeView();

        // sms
        if(CommonUtils.isPresent(currentOrder.getSms())) {
            smsTv.setText(currentOrder.getSms());
            smsTv.setVisibility(View.VISIBLE);
        }

        // Every state except 2 gets a single line of text. State 0 gets a fixed prompt that opens
        // the pay screen, and any other state shows the server's state description in gray. State
        // 2 builds coloured text according to the shipping type.
        if(this.currentOrder.getState() != 2) {
            if (this.currentOrder.getState() == 0) {
                orderStateTv.setText("继续支付");
                orderStateTv.setOnClickListener(this::openPayActivity);
            } else {
                orderStateTv.setText(this.currentOrder.getStateDesc());
                orderStateTv.setTextColor(ContextCompat.getColor(this, R.color.color_gray_2));
            }
        } else {

            SpannableStringBuilder textBuilder = new SpannableStringBuilder();

            // These two span objects are shared within one render. An object that is already
            // attached moves when setSpan is called with it again, so a branch can only use each
            // one once.
            ForegroundColorSpan emphasisTextSpan =
                    new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary));
            ForegroundColorSpan normalTextSpan =
                    new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_gray_2));
            // Shipping type 0: a gray label followed by the check pass in the primary colour. The
            // label's span covers 0 to the label length, and the pass span starts at that same
            // offset.
            if (this.currentOrder.getShippingType() == 0) {
                textBuilder.append("取票密码：");
                textBuilder.setSpan(
                        normalTextSpan, 0,
                        textBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                int start = textBuilder.length();
                // When there is no check pass yet, fixed fallback text takes its place, and it is
                // still coloured as the emphasised part.
                textBuilder.append(CommonUtils.isPresent(this.currentOrder.getCheckPass()) ?
                                           this.currentOrder.getCheckPass() : "出票中");
                textBuilder.setSpan(
                        emphasisTextSpan, start,
                        textBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                if(currentOrder.getState() == 4) {
                    int start2 = textBuilder.length();
                    textBuilder.append("\n(已消费)");
                    textBuilder.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_gray_2)), start2, textBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                if(CommonUtils.isPresent(this.currentOrder.getSeatInfo())) {
                    int start2 = textBuilder.length();
                    textBuilder.append(String.format("\n%s", this.currentOrder.getSeatInfo()));
                    // A new span object is used here because emphasisTextSpan is already on the
                    // check pass. Reusing it would move that colour off the pass and onto the seat
                    // line.
                    textBuilder.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), start2,
                            textBuilder.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                orderStateTv.setText(textBuilder);
                // The copy action is only shown when the order allows the check pass to be copied.
                // copyCheckPass still checks that a pass exists.
                if(currentOrder.getEnableCheckPassCopy()) {
                    copyActionView.setVisibility(View.VISIBLE);
                } else {
                    copyActionView.setVisibility(View.GONE);
                }
            } else if (this.currentOrder.getShippingType() == 9) {
                textBuilder.append("凭身份证入场");
                textBuilder.setSpan(
                        normalTextSpan, 0, textBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                if(currentOrder.getState() == 4) {
                    int start = textBuilder.length();
                    textBuilder.append("\n(已消费)");
                    textBuilder.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_gray_2)), start, textBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                if(CommonUtils.isPresent(this.currentOrder.getSeatInfo())) {
                    int start = textBuilder.length();
                    textBuilder.append(String.format("\n%s", this.currentOrder.getSeatInfo()));
                    textBuilder.setSpan(
                            emphasisTextSpan, start, textBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                orderStateTv.setText(textBuilder);
                if(currentOrder.getEnableCheckPassCopy()) {
                    copyActionView.setVisibility(View.VISIBLE);
                } else {
                    copyActionView.setVisibility(View.GONE);
                }
            } else {
                // Any other shipping type: express text or fixed fallback text, plus the seat
                // line. One span covers all of it, in the primary colour when an express URL
                // exists and gray otherwise.
                textBuilder.append(CommonUtils.isPresent(this.currentOrder.getExpressDesc()) ?
                                       this.currentOrder.getExpressDesc() : "等待发货");
                if(CommonUtils.isPresent(this.currentOrder.getSeatInfo())) {
                    textBuilder.append(String.format("\n%s", this.currentOrder.getSeatInfo()));
                }

                if(CommonUtils.isPresent(this.currentOrder.getExpressUrl())) {
                    textBuilder.setSpan(
                            emphasisTextSpan, 0,
                            textBuilder.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    textBuilder.setSpan(
                            normalTextSpan, 0,
                            textBuilder.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                orderStateTv.setText(textBuilder);
            }
        }

        // jump action
        if(CommonUtils.isPresent(this.currentOrder.getDetailJumpAction())) {
            // set jump text
            jumpTitleTv.setText(this.currentOrder.getDetailJumpAction().getTitle());
            // The jump section is only filled and shown when the order has a detail jump action.
            // handleJumpAction reads the same action when the title is tapped.
            jumpDescTv.setText(this.currentOrder.getDetailJumpAction().getDesc());
            JumpLl.setVisibility(View.VISIBLE);
        }

        // notice
        if(CommonUtils.isNotEmptyList(this.currentOrder.getFeed().getNotices())) {
            // Notices are joined with newlines. For example, ["a", "b"] becomes "a\nb". If the
            // joined text isn't present, the section is left as it is.
            String rawNoticeText = StringUtils2.join("\n", this.currentOrder.getFeed().getNotices());
            if(CommonUtils.isPresent(rawNoticeText)) {
                noticeInfoTv.setText(rawNoticeText);
                noticeInfoLl.setVisibility(View.VISIBLE);
            }
        }


    }

    public final void updateCancelButton() {
        // An order that can be cancelled gets the confirm dialog. Otherwise the button is removed
        // from the layout, not just disabled.
        if(this.currentOrder.getCanCancel()) {
            orderCancelBtn.setEnabled(true);
            orderCancelBtn.setOnClickListener(this::showCancelOrderDialog);
        } else {
            orderCancelBtn.setVisibility(View.GONE);
        }
    }

    public final void updateRefundButton() {
        // Unlike the cancel button, this button always stays in the layout. When a refund isn't
        // allowed, it is disabled and its label explains why.
        if(this.currentOrder.getCanRefund()) {
            orderRefundBtn.setEnabled(true);
            orderRefundBtn.setText(R.string.apply_refund);
            orderRefundBtn.setOnClickListener(this::showRefundDialog);
        } else {
            orderRefundBtn.setEnabled(false);
            // State 5 is labelled refunded and state 6 refunding. Every other state falls to the
            // not-allowed label.
            switch (this.currentOrder.getState()) {
                case 5:
                    orderRefundBtn.setText(R.string.refunded);
                    break;
                case 6:
                    orderRefundBtn.setText(R.string.refunding);
                    break;
                default:
                    orderRefundBtn.setText(R.string.not_allow_refund);
                    break;
            }
        }
    }

    private void openPayActivity(View v) {
        // Opens the pay screen with the whole loaded order. It is reached only from the state text
        // when the state is 0.
        PayActivity.launch(this, currentOrder);
    }

    private void openFeedDetail(View v) {
        FeedDetailActivity.launch(this, this.currentOrder.getFeed());
    }

    private void showRefundDialog(View v) {
        // The confirm action runs refundOrder, and the dismiss action runs a static no-op.
        DialogFactory.createConfirmDialog(
                this,
                getString(R.string.dialog_refund_request_text),
                getString(R.string.dialog_refund_request_warn_text),
                this::refundOrder,
                OrderDetailActivity::ignoreRefundDialog);
    }

    private void showCancelOrderDialog(View v) {
        // Same pattern as the refund dialog: confirming runs cancelOrder, and dismissing does
        // nothing.
        DialogFactory.createConfirmDialog(
                this,
                getString(R.string.dialog_order_cancel_text),
                getString(R.string.dialog_order_cancel_warn_text),
                this::cancelOrder,
                OrderDetailActivity::ignoreCancelDialog);
    }

    /**
     * Empty on purpose, so the dialog's dismiss callback has something to call. It needs no
     * instance, so it is static.
     */
    public static void ignoreCancelDialog() {
    }

    public static void ignoreRefundDialog() {
    }

    public static void launch(Activity activity, String imageUrl, String orderId) {
        // Passing a null view makes the other launch start the activity without a transition.
        launch(activity, null, imageUrl, orderId);
    }

    public static void launch(Activity activity, View view, String imageUrl, String orderId) {
        ActivityOptionsCompat transitionActivityOptions = null;
        // The transition is only built when a view is given. It shares that view under
        // INTENT_TRANS_VIEW, the name onCreate puts on the avatar.
        if (view != null) {
            transitionActivityOptions =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, INTENT_TRANS_VIEW);
        }
        Intent intent = new Intent();
        intent.setClass(activity, OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.INTENT_ORDER_ID, orderId);
        // The image URL is only put in the intent when it is non-empty, so the screen then loads
        // the avatar from the order's feed cover instead.
        if (StringUtils2.isNotEmpty(imageUrl)) {
            intent.putExtra(OrderDetailActivity.INTENT_IMAGE_URL, imageUrl);
        }
        if (transitionActivityOptions != null) {
            // ContextCompat.startActivity is used so the transition bundle goes along with the
            // intent. Without options, a plain startActivity is enough.
            ContextCompat.startActivity(activity, intent, transitionActivityOptions.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @OnClick(R.id.copy_action)
    public void copyCheckPass() {
        // Copies only when a check pass exists, so tapping during the fallback text does nothing.
        if(CommonUtils.isPresent(this.currentOrder.getCheckPass())) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("null", this.currentOrder.getCheckPass());
            clipboardManager.setPrimaryClip(clipData);
            PushSender.sendDebug("复制成功");
        }
    }


    @OnClick(R.id.jump_title_tv)
    public void handleJumpAction() {
        // The title view is clickable as soon as the views are bound, so the order may not be
        // loaded yet. Each level is checked before its url is read.
        if(CommonUtils.isPresent(this.currentOrder)) {
            if(CommonUtils.isPresent(this.currentOrder.getDetailJumpAction())) {
                JumpAction detailAction = this.currentOrder.getDetailJumpAction();
                // fall back to the mini program when no deep link handles the url
                if(!DeepLinkRouter.handleJumpUrl(this, detailAction.getUrl())) {
                    WeChatShareHelper.getInstance().launchMiniProgram(detailAction.getAppId(), detailAction.getUrl());
                }
            }
        }
    }


    public void initBarcodeView() {
        // Cleared first, so rendering again replaces the QR codes instead of adding more.
        qrCodesLl.removeAllViews();
        if(CommonUtils.isNotEmptyList(this.currentOrder.getQrcodes())) {
            for(int i = 0; i < this.currentOrder.getQrcodes().size(); i++) {
               Barcode barcode = this.currentOrder.getQrcodes().get(i);

                ImageView barcodeIv = new ImageView(this);
                // Each code is a 135dp square, converted to pixels.
                int width = (int) PostActions.dpToPx(135.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                // Every code after the first gets a 6dp top margin. For example, three codes get
                // margins of 0, 6 and 6 dp.
                if(i > 0) {
                    params.topMargin = (int) PostActions.dpToPx(6.0F);
                }
                barcodeIv.setLayoutParams(params);

                // The image view is added before Glide starts loading, so the square takes its
                // space while the image arrives.
                qrCodesLl.addView(barcodeIv);
                Glide
                        .with(this)
                        .load(barcode.getUrl())
                        .dontAnimate()
                        .into(barcodeIv);
            }
            qrCodesLl.setVisibility(View.VISIBLE);
        } else {
            qrCodesLl.setVisibility(View.GONE);
        }
    }

}
