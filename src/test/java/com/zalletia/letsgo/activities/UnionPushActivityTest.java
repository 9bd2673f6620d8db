/*
 * Builds the push-click screen with a message body whose extra names a feed, and checks that it
 * starts two screens, the feed detail carrying that feed's id and the main screen, and then
 * finishes.
 */
package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push notification's click (job 70): the message's extra picks the screen, opened above the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UnionPushActivityTest extends Screens {
  @Test
  public void feedPushOpensTheFeedAboveTheMainScreen() {
    // The body is the JSON a push hands over; push_type in the extra selects the feed screen, and
    // feed_id, a string here, must reach that screen as the int 1.
    String body = "{\"msg_id\":\"m1\",\"body\":{\"title\":\"音乐节开票\",\"text\":\"今晚八点\",\"after_open\":\"go_app\"},"
        + "\"extra\":{\"push_type\":\"1\",\"feed_id\":\"1\"}}";
    Intent click = new Intent().putExtra("body", body);
    UnionPushActivity push = Robolectric.buildActivity(UnionPushActivity.class, click).setup().get();

    Intent feed = shadowOf(push).getNextStartedActivity(); // Robolectric hands back the last of startActivities first
    Intent main = shadowOf(push).getNextStartedActivity();
    assertEquals(FeedDetailActivity.class.getName(), feed.getComponent().getClassName());
    assertEquals(1, feed.getIntExtra(FeedDetailActivity.INTENT_FEED_ID, 0));
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    // The push screen finishes itself once it has started the two screens.
    assertTrue(push.isFinishing());
  }
}
