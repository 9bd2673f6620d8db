package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.login;
import static com.zalletia.letsgo.Screens.settle;
import static com.zalletia.letsgo.Screens.tap;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import app.service.ServiceLocator;

import backend.Backend;

import com.zalletia.letsgo.pojo.proto.ticket.OrderRet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My orders from the mine header: an order placed by a ticket page is listed, and its row opens the order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class OrdersActivityTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    Backend.shared();
  }

  @Test
  public void placedOrderIsListedAndOpensItsDetail() throws Exception {
    login("13800000002");
    OrderRet[] order = new OrderRet[1];
    ServiceLocator.getTicketService().postThirdPartyOrder(Backend.shared().url() + "/v2/orders",
        "{\"feed_id\":2,\"play\":{\"id\":21},\"price\":{\"id\":212},\"amount\":2}").subscribe(r -> order[0] = r.body());
    settle(() -> order[0] != null);

    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    OrdersActivity.launch(host);
    OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    tap(await(orders.getWindow().getDecorView(), "光影艺术特展"));

    View detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity())
        .setup().get().getWindow().getDecorView();
    assertNotNull(await(detail, order[0].getOrderId()));
  }
}
