package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.service.ServiceLocator;
import app.util.DeepLinkRouter;

import backend.Backend;

import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.pojo.proto.ticket.OrderRet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Payment success page (job 59): after a paid order the page shows the order's ticket password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class PaySuccessActivityTest extends Screens {
  @Test
  public void paidOrderShowsItsCheckPass() throws Exception {
    login("13800000002");
    OrderRet[] order = new OrderRet[1];
    ServiceLocator.getTicketService().postThirdPartyOrder(Backend.shared().url() + "/v2/orders",
        "{\"feed_id\":1,\"play\":{\"id\":11},\"price\":{\"id\":111},\"amount\":1}").subscribe(r -> order[0] = r.body());
    settle(() -> order[0] != null);
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/pay_orders/" + order[0].getOrderId());
    PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    await(pay.getWindow().getDecorView(), "城市夜光音乐节");

    Pingpp.setTestResult("success");
    pay.findViewById(R.id.pay).performClick();
    settle(() -> shadowOf(pay).peekNextStartedActivity() != null);
    Intent charge = shadowOf(pay).getNextStartedActivity();
    PaymentActivity sdk = Robolectric.buildActivity(PaymentActivity.class, charge).setup().get();
    shadowOf(pay).receiveResult(charge, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
    settle(() -> shadowOf(pay).peekNextStartedActivity() != null);

    View page = Robolectric.buildActivity(PaySuccessActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get().getWindow().getDecorView();
    OrderRet[] paid = new OrderRet[1];
    ServiceLocator.getTicketService().getOrderDetail(order[0].getOrderId()).subscribe(o -> paid[0] = o);
    settle(() -> paid[0] != null);
    assertNotNull(await(page, paid[0].getCheckPass()));
  }
}
