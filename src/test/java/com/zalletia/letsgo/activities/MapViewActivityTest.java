/*
 * Opens the detail of feed 2 from the shared backend, waits for its venue, taps the navigation
 * icon, and builds MapViewActivity from the intent that was recorded. It then checks that the map
 * holds exactly one marker at the venue's coordinates. The 4000dp-tall screen qualifier gives the
 * detail page room to lay out its lower sections.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps2d.model.Marker;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The map of one place (job 22), opened from an event's venue: one marker at the venue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class MapViewActivityTest extends Screens {
  @Test
  public void venueNavigationShowsTheVenueOnTheMap() throws Exception {
    // Feed 2 is the seeded event whose venue is 西岸美术馆.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class).putExtra(FeedDetailActivity.INTENT_FEED_ID, 2);
    FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
    View root = detail.getWindow().getDecorView();
    // The venue section, with its navigation icon, is filled only after the detail loads, so the
    // test waits for the venue name before clicking.
    settle(() -> find(root, "西岸美术馆") != null);
    root.findViewById(R.id.icon_nav_iv).performClick();

    MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    // mapView is read directly as a field; getMapScreenMarkers lists the markers currently placed
    // on the map.
    List<Marker> markers = map.mapView.getMap().getMapScreenMarkers();
    assertEquals(1, markers.size());
    // A 1e-6 tolerance absorbs double rounding but still requires all four decimal places to
    // match.
    assertEquals(31.1736, markers.get(0).getPosition().latitude, 1e-6);
    assertEquals(121.4619, markers.get(0).getPosition().longitude, 1e-6);
  }
}
