/*
 * Logs in and opens PromotionActivity through its launch method from a bare host. It checks that
 * one coupon is listed and another is not. It then types a code into the redeem field, presses
 * redeem and waits for the second coupon to appear.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.login;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import backend.Backend;

import com.zalletia.letsgo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My coupons from the mine header: the usable ones, and one redeemed with a code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class PromotionActivityTest {
  /**
   * Obtains the shared backend before any test in the class runs; the returned value is dropped,
   * so the call is made for its effect.
   */
  @BeforeClass
  public static void startBackend() throws Exception {
    Backend.shared();
  }

  @Test
  public void redeemedCodeAddsItsCoupon() throws Exception {
    login("13800000002");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    PromotionActivity.launch(host);
    View screen = Robolectric.buildActivity(PromotionActivity.class, shadowOf(host).getNextStartedActivity())
        .setup().get().getWindow().getDecorView();
    assertNotNull("usable coupon", await(screen, "音乐节立减"));
    // The coupon the code grants must be absent beforehand, or the last assertion would prove
    // nothing.
    assertNull(find(screen, "新人礼券"));

    ((EditText) screen.findViewById(R.id.did_scan)).setText("WELCOME20");
    screen.findViewById(R.id.redeem).performClick();
    assertNotNull("redeemed coupon", await(screen, "新人礼券"));
  }
}
