package com.zalletia.letsgo.activities.deeplink;

import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.service.ApiClient;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.network.feed.FeedAPI;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Event detail (job 16) and a topic's events (job 17), started as their launchers do. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class FeedScreensTest extends Screens {
  @Test
  public void eventDetailShowsTheEventAndCollectsIt() throws Exception {
    Screens.login("13800000004");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class).putExtra(FeedDetailActivity.INTENT_FEED_ID, 2);
    FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
    View root = detail.getWindow().getDecorView();
    settle(() -> find(root, "光影艺术特展") != null);
    assertNotNull(find(root, "光影艺术特展"));

    tap(root.findViewById(R.id.collect_feed_iv)); // the collect icon in the bottom bar
    FeedAPI api = ApiClient.getInstance().getRetrofit().create(FeedAPI.class);
    settle(() -> api.getFavoriteFeeds(1).blockingFirst().stream().anyMatch(f -> f.getId() == 2));
    List<FeedDetail> favorites = api.getFavoriteFeeds(1).blockingFirst();
    assertTrue(favorites.stream().anyMatch(f -> f.getId() == 2));
  }

  @Test
  public void topicListsItsEventsAndOpensOne() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicFeedsActivity.class)
        .putExtra(TopicFeedsActivity.INTENT_GROUP_ID, 1).putExtra(TopicFeedsActivity.INTENT_GROUP_TITLE, "本周必去");
    TopicFeedsActivity topic = Robolectric.buildActivity(TopicFeedsActivity.class, intent).setup().get();
    View root = topic.getWindow().getDecorView();
    settle(() -> find(root, "脱口秀之夜") != null);
    tap(find(root, "脱口秀之夜")); // the card's title, as a finger does
    Intent opened = shadowOf(topic).getNextStartedActivity();
    assertEquals(FeedDetailActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(5, opened.getIntExtra(FeedDetailActivity.INTENT_FEED_ID, 0));
  }
}
