/*
 * Drives the POI topic screen the way a deep link does. A bare host activity hands the topic link
 * to DeepLinkRouter, the intent that starts is replayed into a built PoiTopicDetailActivity, and
 * the tests wait for texts in its window. The first test checks the header and two places on a
 * tall window. The second shrinks the window to 300dp, widens the topic to six places and scrolls,
 * checking every visible row on each step.
 */
package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DeepLinkRouter;

import backend.Backend;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A POI topic (job 40): its link opens the topic with its header and the places it gathers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class PoiTopicDetailActivityTest extends Screens {
  @Test
  public void topicLinkListsItsPlaces() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The router starts the topic screen from host rather than returning it, so the next line
    // reads that started intent back through the host's shadow.
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/business_topics/1");
    View root = Robolectric.buildActivity(PoiTopicDetailActivity.class, shadowOf(host).getNextStartedActivity())
        .setup().get().getWindow().getDecorView();
    assertNotNull(await(root, "上海周末去处"));
    assertNotNull(await(root, "西岸美术馆"));
    assertNotNull(await(root, "滨江森林公园"));
  }

  /** Scrolled through in a short window, no row but the first place's shows that place's promotion. */
  @Test
  @Config(qualifiers = "w480dp-h300dp")
  public void reusedRowsDropTheFirstPlacesPromotion() throws Exception {
    // Gives each business topic the places 1 to 6 under _businesses, enough rows to overflow the
    // 300dp window so that rows get reused while scrolling.
    Backend.shared().change("business_topics", t -> t.forEach(b -> b.putArray("_businesses").add(1).add(2).add(3).add(4).add(5).add(6)));
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/business_topics/1");
    PoiTopicDetailActivity topic = Robolectric.buildActivity(PoiTopicDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    assertNotNull(await(topic.getWindow().getDecorView(), "周三学生半价"));
    RecyclerView list = ((SuperRecyclerView) topic.findViewById(R.id.recyclerview)).getRecyclerView();
    // At most 40 steps of 60 pixels, 2400 pixels in all; the loop stops early once the last place
    // is found, and the final assertion fails if it never appears.
    for (int step = 0; step < 40 && find(list, "798艺术区") == null; step++) {
      list.scrollBy(0, 60);
      settle(() -> true);
      for (int i = 0; i < list.getChildCount(); i++) {
        View row = list.getChildAt(i);
        // A row holding the promotion text must also be the first place's row; a reused row that
        // still shows it beside another place fails here.
        assertTrue(find(row, "周三学生半价") == null || find(row, "西岸美术馆") != null);
      }
    }
    assertNotNull(find(list, "798艺术区"));
  }
}
