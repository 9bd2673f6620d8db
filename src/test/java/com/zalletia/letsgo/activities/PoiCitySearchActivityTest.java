/*
 * Opens the city picker the way the search centre does: it clicks the location label and builds
 * PoiCitySearchActivity from the for-result intent that was recorded. It switches to the
 * international list, taps a city, and reads the result the picker set. The result must be
 * RESULT_OK with a CityInfo parcelable under INTENT_CITY_INFO.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.Backend;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The city picker as the search centre opens it: the international list, a city picked and handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class PoiCitySearchActivityTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    Backend.shared();
  }

  @Test
  public void cityPickedAbroadIsTheResult() throws Exception {
    SearchCenterActivity search = Robolectric.buildActivity(SearchCenterActivity.class).setup().get();
    search.findViewById(R.id.select_location_tv).performClick();
    // The picker is started for a result, so the search centre can receive the picked city.
    Intent open = shadowOf(search).getNextStartedActivityForResult().intent;

    PoiCitySearchActivity picker = Robolectric.buildActivity(PoiCitySearchActivity.class, open).setup().get();
    View screen = picker.getWindow().getDecorView();
    // Waits until the domestic list has loaded before switching lists.
    await(screen, "北京");
    picker.findViewById(R.id.tv_international).performClick();
    // await waits for 东京 to appear in the international list; tapping it sets the picker's result.
    tap(await(screen, "东京"));

    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    // The result intent carries the picked city as a parcelable under INTENT_CITY_INFO.
    CityInfo picked = shadowOf(picker).getResultIntent().getParcelableExtra(PoiCitySearchActivity.INTENT_CITY_INFO);
    assertEquals("东京", picked.getName());
  }
}
