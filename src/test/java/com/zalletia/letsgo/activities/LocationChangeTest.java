/*
 * Checks that MainActivity offers to switch to the city a location fix reports when it differs
 * from the stored city, and that taking the offer stores it. The fix is given through the
 * "amap.location" system property, which the After hook clears so it does not carry into later
 * tests in the same JVM.
 */
package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import app.im.UserSession;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Location check on the main screen (job 9): a located city that differs from the stored one is offered, and taking it stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class LocationChangeTest extends Screens {
  @After
  public void noFix() {
    System.clearProperty("amap.location");
  }

  @Test
  public void locatedInAnotherCityOffersToSwitchToIt() throws Exception {
    // A different city is stored first so the located one counts as a change; it is saved
    // blocking, so it is in place before the activity reads it.
    UserSession.getInstance().saveCityBlocking(new CityInfo().withName("成都").withDisplayName("成都"));
    // Granted before the activity is built, so the permission is already held when setup runs.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
    // Latitude, longitude: a point this test expects to be resolved to 上海.
    System.setProperty("amap.location", "31.23,121.47");
    View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
    assertNotNull("the switch is offered", await(root, "切换到上海"));
    tap(find(root, "切换到上海"));
    assertEquals("上海", UserSession.getInstance().getUserCity().getName());
  }
}
