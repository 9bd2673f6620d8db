/*
 * Shows the result page after an order is paid. It reads the order from the launching intent, then
 * loads the order detail, banners and recommended products together, and fills the status header,
 * check pass, jump link, QR codes and recommendation list from them. The order field starts as the
 * intent's copy and is replaced by each loaded detail, so the click handlers read whichever copy
 * arrived last. While the order has no check pass yet, a one-second delayed fetch refreshes that
 * field once. A pop-up dialog, if the loaded order carries one, appears a second after the detail
 * loads.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.network.ticket.TicketService;
import com.zalletia.letsgo.pojo.proto.JumpAction;
import com.zalletia.letsgo.pojo.proto.ticket.Barcode;
import com.zalletia.letsgo.pojo.proto.ticket.OrderRet;
import com.zalletia.letsgo.views.adapter.PaySuccessAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.DeepLinkRouter;
import app.util.FeedTriple;
import app.util.PostActions;
import app.util.RxUtils;

import java.util.concurrent.TimeUnit;

import app.notification.PushSender;

import com.bumptech.glide.Glide;

import app.im.WeChatShareHelper;

import logging.Logger;

import app.service.ServiceLocator;

import io.reactivex.Observable;

public class PaySuccessActivity extends BaseABarWithBackActivity {
    /**
     * Extra key under which launch stores the order parcelable; onCreate reads it back with the
     * same key.
     */
    public static final String INTENT_ORDER_INFO = "PaySuccessActivity:orderInfo";

    @BindView(R.id.check_pass_tv)
    public TextView checkPassTv;
    @BindView(R.id.check_pass_item_ll)
    public View checkPassItemLl;

    @BindView(R.id.success_jump_tv)
    public TextView successJumpTv;

    @BindView(R.id.success_jump_desc_tv)
    public TextView successJumpDescTv;

    @BindView(R.id.success_jump_ll)
    public View successJumpLl;



    /**
     * Current order: it starts as the intent copy and is then replaced by loaded details.
     * continueBuy, copyCheckPass and handleJumpAction all read it.
     */
    public OrderRet order;

    @BindView(R.id.rec_lifes_rv)
    public RecyclerView recyclerView;

    @BindView(R.id.order_state_tv)public TextView orderStateTv;
    @BindView(R.id.order_state_desc_tv)public TextView orderStateDescTv;
    @BindView(R.id.order_codes_ll)
    public View orderCodesLl;
    @BindView(R.id.qr_codes_ll)
    public LinearLayout qrCodesLl;
    @BindView(R.id.copy_action_view)
    public View copyActionView;

    @BindView(R.id.success_iv)
    public ImageView successIv;

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.trackPage("PaySuccessUI");
        // getParcelableExtra returns null when the extra is absent, and the calls below
        // dereference order at once, so the activity must be started with this extra, as launch
        // does.
        order = getIntent().getParcelableExtra(INTENT_ORDER_INFO);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        TicketService ticketService = ServiceLocator.getTicketService();
        // combineLatest emits only after all three requests have emitted at least once. FeedTriple
        // bundles them as first (order detail), second (banners) and third (recommended products).
        // If any one request fails, the error handler runs instead.
        Observable.combineLatest(ticketService.getOrderDetail(order.getOrderId()), ticketService.getOrderBanners(order.getOrderId()), ticketService.getOrderRecLifeProducts(order.getOrderId()), FeedTriple::new)
        .compose(RxUtils.ioToMainTransformer())
        .compose(bindToLifecycle())
        .subscribe(feedTuple -> {
            // Passes the freshly loaded order, so the pop-up comes from the server copy rather
            // than the intent copy.
            this.showPopDialogDelayed(feedTuple.first());
            order = feedTuple.first();
            // Swaps the header to the pending image and status text while no check pass exists
            // yet.
            if(needsCheckPass(order)){
                successIv.setImageResource(R.drawable.pay_checking_pic);
                orderStateTv.setText("出票中");
                orderStateDescTv.setVisibility(View.VISIBLE);
            }
            boolean shouldShowCodes = false;
            // The check pass row and the copy button are shown only for state 2; a present check
            // pass also makes the codes section visible.
            if(order.getState() == 2) {
                if (CommonUtils.isPresent(order.getCheckPass())) {
                    checkPassTv.setText(order.getCheckPass());
                    checkPassItemLl.setVisibility(View.VISIBLE);
                    shouldShowCodes = true;
                }
                if(order.getEnableCheckPassCopy()){
                    copyActionView.setVisibility(View.VISIBLE);
                }
            }
            if(CommonUtils.isPresent(order.getSuccessJumpAction())){
                successJumpTv.setText(order.getSuccessJumpAction().getTitle());
                successJumpDescTv.setText(order.getSuccessJumpAction().getDesc());
                successJumpLl.setVisibility(View.VISIBLE);
                shouldShowCodes = true;
            }
            // Adds one ImageView per QR code, each 135dp square, with a 6dp top margin on every
            // code after the first, so three codes get two gaps. Glide loads each URL into its
            // view asynchronously.
            if(CommonUtils.isNotEmptyList(order.getQrcodes())){
                shouldShowCodes = true;
                int qrCodeLength = (int)PostActions.dpToPx(135f);
                for(int i = 0;i<order.getQrcodes().size();i++){
                    Barcode barcode = order.getQrcodes().get(i);
                    ImageView qrImageView = new ImageView(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(qrCodeLength,qrCodeLength);
                    if(i > 0){
                        lp.topMargin =(int)PostActions.dpToPx(6f);
                    }
                    qrImageView.setLayoutParams(lp);
                    qrCodesLl.addView(qrImageView);
                    Glide.with(this).load(barcode.getUrl()).into(qrImageView);
                }
                qrCodesLl.setVisibility(View.VISIBLE);
            }
            // The codes container appears if the check pass, jump action or QR codes were shown,
            // and is hidden otherwise.
            orderCodesLl.setVisibility(shouldShowCodes ?View.VISIBLE: View.GONE);
            // The list is set up when either banners or recommended products are non-empty, and
            // the adapter receives both lists.
            if(CommonUtils.isNotEmptyList(feedTuple.second()) || CommonUtils.isNotEmptyList(feedTuple.third())) {
                recyclerView.setAdapter(new PaySuccessAdapter(feedTuple.second(), feedTuple.third(), this));
                recyclerView.setVisibility(View.VISIBLE);
            }
        }, e -> {
            RxUtils.handleError(e, PaySuccessActivity.this);
        });

        // While the ticket is still being issued, fetch the order once more after a second
        if(needsCheckPass(order)) {
            // The condition is re-checked inside flatMap because the combined load may already
            // have replaced order with one that has a check pass by the time the timer fires. In
            // that case the stream completes empty and no request is made.
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .flatMap(t -> {
                        if (needsCheckPass(order)) {
                            return ticketService.getOrderDetail(order.getOrderId());
                        } else {
                            return Observable.empty();
                        }
                    })
                    .compose(RxUtils.ioToMainTransformer())
                    .compose(bindToLifecycle())
                    .subscribe(orderRet -> {
                        // Only the field is updated, so later clicks see the newer copy; the views
                        // set earlier stay as they are.
                        order = orderRet;
                    }, e -> {
                        RxUtils.handleError(e, this);
                    });
        }
    }

    /**
     * True for shipping type 0 with no check pass yet. It is called on the intent's order at
     * startup and again when the delayed timer fires.
     */
    public final boolean needsCheckPass(OrderRet order) {
        return order.getShippingType() == 0 && CommonUtils.isEmpty(order.getCheckPass());
    }


    /**
     * Does nothing when the order or its pop-up data is missing; bindToLifecycle drops the timer
     * if the activity goes away before the second passes.
     */
    public final void showPopDialogDelayed(OrderRet order) {
        if(CommonUtils.isPresent(order) && CommonUtils.isPresent(order.getPopDialog())) {
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.ioToMainTransformer())
                    .compose(bindToLifecycle())
                    .subscribe(t -> {
                        showPopDialog(order, t);
                    }, e -> {
                        RxUtils.handleError(e, this);
                    });
        }
    }

    /**
     * Logs the purchase event, then starts this screen with the order attached under
     * INTENT_ORDER_INFO.
     */
    public static void launch(Activity activity, OrderRet orderRet){
        AnalyticsEvents.sendEvent("buy_successfully");
        Intent intent = new Intent();
        intent.putExtra(INTENT_ORDER_INFO, orderRet);
        intent.setClass(activity, PaySuccessActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The timer tick t is unused; only the order's pop-up data is shown.
     */
    private void showPopDialog(OrderRet orderRet, Long t) {
        DialogFactory.showPopDialog(this, orderRet.getPopDialog());
    }

    @OnClick(R.id.continue_buy)
    public void continueBuy(){
        AnalyticsEvents.sendSimpleEvent("buy_success_detail_click");
        // Opens the order detail with the first cover of the order's feed, then finishes this
        // activity so it leaves the back stack.
        OrderDetailActivity.launch(this, CommonUtils.getFirstCoverUrl(order.getFeed().getCovers()), order.getOrderId());
        finish();
    }

    @OnClick(R.id.copy_action_view)
    public void copyCheckPass(){
        // Copies the check pass as plain text only when it is present, then sends a debug
        // confirmation.
        if(CommonUtils.isPresent(order.getCheckPass())) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("null", order.getCheckPass()));
            PushSender.sendDebug("复制成功");

        }
    }

    @OnClick(R.id.success_jump_tv)
    public void handleJumpAction(){

        if(CommonUtils.isPresent(order) && CommonUtils.isPresent(order.getSuccessJumpAction())) {
            JumpAction jumpAction = order.getSuccessJumpAction();
            // The jump URL goes to the in-app deep link router first. Only if the router reports
            // it did not handle the URL is it opened as a mini program with the action's app id.
            if (!DeepLinkRouter.handleJumpUrl(this, jumpAction.getUrl())) {
                WeChatShareHelper.getInstance().launchMiniProgram(jumpAction.getAppId(),jumpAction.getUrl());
            }
        }
    }

    @Override
    public void onBackPressed() {
        MainActivity.launch(this);
    }
}
