/*
 * Opens each screen by calling its static launch method on a bare host Activity, then builds the
 * screen from the intent that launch recorded. The calendar test finds days by their DotSpan mark,
 * taps today's, and checks the day list's date extra and its events. The paging test scrolls a day
 * list past its first page. The map test sets the location through the amap.location system
 * property, and the After hook clears it.
 */
package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DateUtils;

import com.amap.api.maps2d.model.Marker;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The event calendar, the events of one day and the event map, each opened by its launch method. */
@RunWith(RobolectricTestRunner.class)
public class FeedCalendarScreensTest extends Screens {
  @After
  public void noFix() {
    // System properties outlive a single test, so the location is cleared after every test.
    System.clearProperty("amap.location");
  }

  private static Intent launched(java.util.function.Consumer<Activity> launch) {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    launch.accept(host);
    // Returns the intent launch started, or null if launch started nothing.
    return shadowOf(host).getNextStartedActivity();
  }

  /** Shown text views whose text carries the calendar's dot. */
  private static void marked(View v, List<TextView> out) {
    // Only Spanned text can carry a DotSpan, so plain strings are skipped.
    if (v instanceof TextView && v.isShown() && ((TextView) v).getText() instanceof Spanned) {
      Spanned text = (Spanned) ((TextView) v).getText();
      if (text.getSpans(0, text.length(), DotSpan.class).length > 0) out.add((TextView) v);
    }
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) marked(((ViewGroup) v).getChildAt(i), out);
  }

  @Test
  @Config(qualifiers = "w480dp-h4000dp")
  public void calendarMarksTodayAndItsDayOpensThatDaysEvents() throws Exception {
    FeedCalendarActivity calendar = Robolectric.buildActivity(FeedCalendarActivity.class, launched(FeedCalendarActivity::launch)).setup().get();
    List<TextView> marked = new ArrayList<>();
    marked(calendar.getWindow().getDecorView(), marked);
    // Exactly one shown day may be marked, and it must be today's day of the month; on the 17th,
    // for example, its text is "17".
    assertEquals(1, marked.size());
    assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), marked.get(0).getText().toString());

    tap(marked.get(0));
    Intent day = shadowOf(calendar).getNextStartedActivity();
    // Both sides format with DateUtils.dateFormat, so the tapped day and today's date compare as
    // equal strings.
    assertEquals(DateUtils.dateFormat.format(new Date()), day.getStringExtra(CalendarFeedListActivity.INTENT_DATE));
    View root = Robolectric.buildActivity(CalendarFeedListActivity.class, day).setup().get().getWindow().getDecorView();
    assertNotNull(await(root, "光影艺术特展"));
    assertNotNull(find(root, "脱口秀之夜"));
    assertNull("an event of a later day", find(root, "滨江骑行日"));
  }

  @Test
  public void theEventsOfADayPageOn() throws Exception {
    // 3 × 86,400,000 ms is three days, so the list is for the date three days from now.
    String date = DateUtils.dateFormat.format(new Date(System.currentTimeMillis() + 3 * 86400_000L));
    CalendarFeedListActivity list = Robolectric.buildActivity(CalendarFeedListActivity.class,
        launched(host -> CalendarFeedListActivity.launch(host, date))).setup().get();
    SuperRecyclerView rows = list.findViewById(R.id.feed_list_recyclerview);
    // The test waits for the first page of five before scrolling.
    settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 5);
    // A 100,000 px scroll reaches the list's end whatever the row height, so the next page loads.
    rows.getRecyclerView().scrollBy(0, 100_000);
    settle(() -> rows.getAdapter().getItemCount() > 5);
    // The expected total of 7 is the first page of 5 plus a second page of 2.
    assertEquals("seven events that day, pages of five", 7, rows.getAdapter().getItemCount());
  }

  @Test
  public void mapShowsTheEventsNearbyAndAMarkersCardOpensItsEvent() throws Exception {
    // The value is latitude then longitude, matching the latitude 31.18 the markers are checked
    // against.
    System.setProperty("amap.location", "31.18,121.47");
    FeedMapViewActivity map = Robolectric.buildActivity(FeedMapViewActivity.class, launched(FeedMapViewActivity::launch)).setup().get();
    View card = map.findViewById(R.id.item_area);
    // The markers and the card both arrive asynchronously, so the test waits for both.
    settle(() -> map.mapView.getMap().getMapScreenMarkers().size() == 4 && card.isShown());
    List<Marker> markers = map.mapView.getMap().getMapScreenMarkers();
    assertEquals("the four events within 10 km", 4, markers.size());
    Marker riverside = null;
    for (Marker m : markers) {
      assertTrue(Math.abs(m.getPosition().latitude - 31.18) < 0.05);
      // The riverside marker is picked out by its latitude 31.1877 to within 1e-6.
      if (Math.abs(m.getPosition().latitude - 31.1877) < 1e-6) riverside = m;
    }

    // The marker's view is found by its tag, which is the Marker object itself.
    tap(map.mapView.findViewWithTag(riverside));
    TextView title = map.findViewById(R.id.tag_feed_title);
    // The tapped point may show either event, so the title decides the expected id: 城市夜光音乐节 gives
    // 1, and any other match gives 5.
    settle(() -> title.getText().toString().matches("城市夜光音乐节|脱口秀之夜"));
    int feedId = title.getText().toString().equals("城市夜光音乐节") ? 1 : 5;
    tap(title);
    Intent detail = shadowOf(map).getNextStartedActivity();
    assertEquals(FeedDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals(feedId, detail.getIntExtra(FeedDetailActivity.INTENT_FEED_ID, 0));
  }
}
