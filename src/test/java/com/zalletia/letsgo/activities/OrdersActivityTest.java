/*
 * Places orders straight through the ticket service against the shared backend, then opens the
 * orders list and the order detail screens and checks them. placeOrder posts a JSON body and waits
 * for the parsed reply. openOrders starts the list the way its launch method does. Each test logs
 * in a different seeded number before placing its orders.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.login;
import static com.zalletia.letsgo.Screens.rowOf;
import static com.zalletia.letsgo.Screens.settle;
import static com.zalletia.letsgo.Screens.tap;
import static com.zalletia.letsgo.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.service.ServiceLocator;

import backend.Backend;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.ticket.OrderRet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** My orders from the mine header: placed and paid orders are listed with their reserved or valid time, a row opens the order's detail, where an unpaid order is cancelled. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class OrdersActivityTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    Backend.shared();
  }

  private static OrderRet placeOrder(String body) throws Exception {
    // The subscribe lambda cannot assign a local, so the reply goes into a one-element array; if
    // settle times out, null is returned.
    OrderRet[] order = new OrderRet[1];
    ServiceLocator.getTicketService().postThirdPartyOrder(Backend.shared().url() + "/v2/orders", body).subscribe(r -> order[0] = r.body());
    settle(() -> order[0] != null);
    return order[0];
  }

  /** My orders, started through OrdersActivity.launch as the mine header's entry starts it. */
  private static OrdersActivity openOrders() {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    OrdersActivity.launch(host);
    return Robolectric.buildActivity(OrdersActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
  }

  @Test
  public void placedOrderIsListedAndOpensItsDetail() throws Exception {
    login("13800000002");
    // Feed 2, play 21, price 212, amount 2, in the shape the order endpoint reads.
    OrderRet order = placeOrder("{\"feed_id\":2,\"play\":{\"id\":21},\"price\":{\"id\":212},\"amount\":2}");

    OrdersActivity orders = openOrders();
    // The row shows the event's title; tapping it starts the order detail, which is built from the
    // recorded intent.
    tap(await(orders.getWindow().getDecorView(), "光影艺术特展"));

    View detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity())
        .setup().get().getWindow().getDecorView();
    // The detail loads asynchronously; await waits for this order's id.
    assertNotNull(await(detail, order.getOrderId()));
  }

  @Test
  public void ordersReopenAfterAPaymentWithTheirReservedOrValidTime() throws Exception {
    login("13800000004");
    OrderRet paid = placeOrder("{\"feed_id\":5,\"play\":{\"id\":51},\"price\":{\"id\":511},\"amount\":1}");
    boolean[] done = new boolean[1];
    ServiceLocator.getTicketService().createPayCharge("wx", 8000, paid.getOrderId(), "脱口秀之夜") // as the pay screen does,
        .flatMap(charge -> ServiceLocator.getTicketService().patchOrder(paid.getOrderId(), "client_paid")) // once the SDK answers success
        .subscribe(r -> done[0] = true);
    // done is set only after both the charge and the client_paid patch have answered.
    settle(() -> done[0]);
    // A second, unpaid order, so the list holds one unpaid and one paid row.
    placeOrder("{\"feed_id\":4,\"play\":{\"id\":41},\"price\":{\"id\":411},\"amount\":1}");

    View list = openOrders().getWindow().getDecorView();
    View unpaid = rowOf(await(list, "周末亲子自然课"));
    View paidRow = rowOf(await(list, "脱口秀之夜"));
    assertEquals(View.VISIBLE, unpaid.findViewById(R.id.reserved_time_tv).getVisibility()); // counting down its 30 reserved minutes
    assertEquals(View.GONE, paidRow.findViewById(R.id.reserved_time_tv).getVisibility());
    // A paid row shows its validity day instead of a countdown.
    assertTrue(((android.widget.TextView) paidRow.findViewById(R.id.valid_time_day)).getText().length() > 0);
  }

  @Test
  public void unpaidOrderRowPaysAndCancelsUnderTheirOwnWords() throws Exception {
    login("13800000001");
    OrderRet order = placeOrder("{\"feed_id\":1,\"play\":{\"id\":11},\"price\":{\"id\":111},\"amount\":1}");
    OrdersActivity orders = openOrders();
    View row = rowOf(await(orders.getWindow().getDecorView(), "城市夜光音乐节"));
    // Found by their texts; the id checks below confirm that these are the row's own pay and
    // cancel buttons.
    TextView pay = find(row, "继续支付"), cancel = find(row, "取消订单");
    assertEquals(R.id.btn_action_order, pay.getId());
    assertEquals(R.id.btn_cancel_order, cancel.getId());
    // shown from Screens requires each control to be visible.
    for (View control : new View[] {pay, cancel}) shown(control);

    tap(pay);
    Intent next = shadowOf(orders).getNextStartedActivity();
    assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
    // The pay screen is opened for this exact order number.
    assertEquals(order.getOrderId(), next.getStringExtra(PayActivity.INTENT_ORDER_NO));
    tap(cancel);
    // Cancelling first asks for confirmation in a dialog titled 取消订单.
    assertEquals("取消订单", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
  }

  @Test
  public void unpaidOrderIsCancelledFromItsDetail() throws Exception {
    login("13800000003");
    OrderRet order = placeOrder("{\"feed_id\":1,\"play\":{\"id\":11},\"price\":{\"id\":111},\"amount\":1}");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // Opened through launch with null as its second argument and the order number.
    OrderDetailActivity.launch(host, null, order.getOrderId());
    OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    // The detail loads asynchronously; this text appears once the unpaid order is bound.
    assertNotNull(await(detail.getWindow().getDecorView(), "支付方式：未支付"));

    tap(detail.findViewById(R.id.order_cancel_btn));
    // The positive button confirms the cancellation; the detail then finishes itself.
    tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    settle(detail::isFinishing);
    assertTrue(detail.isFinishing());
    Throwable[] gone = new Throwable[1];
    // After cancellation the backend no longer knows the order, so the detail request fails, with
    // 404 in its error text.
    ServiceLocator.getTicketService().getOrderDetail(order.getOrderId()).subscribe(o -> { }, e -> gone[0] = e);
    settle(() -> gone[0] != null);
    assertTrue(String.valueOf(gone[0]), String.valueOf(gone[0]).contains("404"));
  }
}
