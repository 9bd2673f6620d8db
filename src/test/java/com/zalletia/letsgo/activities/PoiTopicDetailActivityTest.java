package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import app.util.DeepLinkRouter;

import com.zalletia.letsgo.Screens;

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
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/business_topics/1");
    View root = Robolectric.buildActivity(PoiTopicDetailActivity.class, shadowOf(host).getNextStartedActivity())
        .setup().get().getWindow().getDecorView();
    assertNotNull(await(root, "上海周末去处"));
    assertNotNull(await(root, "西岸美术馆"));
    assertNotNull(await(root, "滨江森林公园"));
  }
}
