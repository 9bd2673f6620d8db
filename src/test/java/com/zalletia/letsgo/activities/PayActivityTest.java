/*
 * Places an order through the ticket service and opens the pay screen through the app's deep link
 * router. It pays twice: with WeChat Pay while the Ping++ SDK declines, then with Alipay after
 * Pingpp.setTestResult("success"). payOnce taps pay, builds the SDK's PaymentActivity from the
 * intent the pay screen started, and feeds its result back, because results are not delivered on
 * their own. Order state is read back through detail. The success page is checked twice: once with
 * the ticket password, and once after the backend row's check_pass is blanked.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.login;
import static com.zalletia.letsgo.Screens.settle;
import static com.zalletia.letsgo.Screens.shown;
import static com.zalletia.letsgo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.service.ServiceLocator;
import app.util.DeepLinkRouter;

import backend.Backend;

import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.ticket.OrderRet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An order placed by a ticket page, paid from the pay screen its link opens (which shows the contact deadline): unpaid while Ping++ declines WeChat Pay, paid once it answers success for Alipay, with the success page showing its ticket password and the order detail it opens the channel paid with. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class PayActivityTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    Backend.shared();
  }

  @Test
  public void orderStaysUnpaidUntilThePaymentSucceeds() throws Exception {
    login("13800000002");
    OrderRet[] order = new OrderRet[1];
    ServiceLocator.getTicketService().postThirdPartyOrder(Backend.shared().url() + "/v2/orders",
        "{\"feed_id\":1,\"play\":{\"id\":11},\"price\":{\"id\":111},\"amount\":1}").subscribe(r -> order[0] = r.body());
    settle(() -> order[0] != null);

    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // DeepLinkRouter turns the pay_orders link for this order number into a start of PayActivity,
    // which is recorded on the host.
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/pay_orders/" + order[0].getOrderId());
    PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    assertNotNull(await(pay.getWindow().getDecorView(), "城市夜光音乐节"));
    // The deadline sentence is built from the order's reserved time.
    assertNotNull("the contact deadline", find(pay.getWindow().getDecorView(), "请在 " + order[0].getReservedTime() + " 前联系主办方"));
    // A null field joined into a string would print "null", so no shown text may read that.
    assertNull(find(pay.getWindow().getDecorView(), "null"));

    tapShown(find(pay.getWindow().getDecorView(), "微信支付"));
    payOnce(pay);
    // Before setTestResult the SDK declines, so the pay screen starts no success page.
    assertNull("declined: no success page", shadowOf(pay).getNextStartedActivity());
    // State 0 is what the unpaid order reads.
    assertEquals(0, (int) detail(order[0].getOrderId()).getState());

    // From here on the SDK answers success.
    Pingpp.setTestResult("success");
    tapShown(find(pay.getWindow().getDecorView(), "支付宝支付"));
    payOnce(pay);
    // The success page is started only after the pay screen has talked to the backend, so wait for
    // it.
    settle(() -> shadowOf(pay).peekNextStartedActivity() != null);
    Intent success = shadowOf(pay).getNextStartedActivity();
    assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
    OrderRet paid = detail(order[0].getOrderId());
    // After the successful payment the same order reads state 2.
    assertEquals(2, (int) paid.getState());
    PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
    View page = done.getWindow().getDecorView();
    // await returns the TextView holding the ticket password, so its visibility and parent can be
    // checked.
    TextView pass = await(page, paid.getCheckPass());
    assertTrue("the success page shows the ticket password", pass.isShown());
    assertTrue(find(page, "支付成功").isShown());
    // The password, its label and the copy button must share one parent row.
    ViewGroup passRow = (ViewGroup) pass.getParent();
    assertEquals(passRow, find(page, "取票密码").getParent());
    assertEquals(passRow, find(page, "复制").getParent());
    assertTrue(find(page, "复制").isShown());
    assertNoEmptyBlock(page);
    tapShown(find(page, "查看订单"));
    View detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(done).getNextStartedActivity()).setup().get().getWindow().getDecorView();
    assertNotNull("paid by the second try's channel", await(detail, "支付方式：支付宝"));

    // Before the server has issued the ticket the page says so.
    Backend.shared().change("orders", rows -> rows.stream().filter(o -> o.get("order_id").asText().equals(paid.getOrderId())).forEach(o -> o.put("check_pass", "")));
    // A new success page is built from the same intent, so it shows the order as changed above.
    View issuing = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get().getWindow().getDecorView();
    assertTrue(await(issuing, "出票中").isShown());
    assertTrue(find(issuing, "取票密码正在生成，稍后可在订单详情查看").isShown());
    // In the issuing state the success heading is absent from the tree, so find returns null.
    assertNull(find(issuing, "支付成功"));
    assertNoEmptyBlock(issuing);
  }

  /**
   * Fails unless the view is shown, taps it, then runs the looper once.
   */
  private static void tapShown(View v) throws InterruptedException {
    tap(shown(v));
    settle(() -> true); // the click guard of the screen's buttons lets the next tap through
  }

  /** Every shown text of the page (not of its list's items) has words and every shown block holds a shown view. */
  private static void assertNoEmptyBlock(View v) {
    // Hidden views and their subtrees are skipped, and so are RecyclerView subtrees; every
    // ViewGroup recurses into its children.
    if (!v.isShown() || v instanceof RecyclerView) return;
    if (v instanceof TextView) assertTrue("empty text " + v, ((TextView) v).getText().length() > 0);
    if (v instanceof LinearLayout) {
      boolean any = false;
      // A LinearLayout passes if at least one child is shown.
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) any |= ((ViewGroup) v).getChildAt(i).isShown();
      assertTrue("empty block " + v, any);
    }
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) assertNoEmptyBlock(((ViewGroup) v).getChildAt(i));
  }

  /** Taps pay and lets the payment SDK answer. */
  private static void payOnce(PayActivity pay) throws Exception {
    tapShown(pay.findViewById(R.id.pay));
    // The pay screen asks the backend for a charge before starting the SDK's activity, so wait for
    // that start.
    settle(() -> shadowOf(pay).peekNextStartedActivity() != null);
    Intent charge = shadowOf(pay).getNextStartedActivity();
    PaymentActivity sdk = Robolectric.buildActivity(PaymentActivity.class, charge).setup().get();
    // Gives the pay screen the SDK's result code and data as the result of its start request.
    shadowOf(pay).receiveResult(charge, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
  }

  private static OrderRet detail(String orderNo) throws Exception {
    OrderRet[] now = new OrderRet[1];
    // Blocks for up to settle's limit; returns null if no answer came.
    ServiceLocator.getTicketService().getOrderDetail(orderNo).subscribe(o -> now[0] = o);
    settle(() -> now[0] != null);
    return now[0];
  }
}
