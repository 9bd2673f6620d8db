package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.service.ServiceLocator;
import backend.Backend;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Lists reached from event cards: a banner's topic events (job 18), the posts under an event (job 19), its check-in timeline; the nearby places. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class FeedListsTest extends Screens {
  @Test
  public void bannerListsTheEventsOfItsTopic() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerFeedsActivity.class)
        .putExtra(BannerFeedsActivity.INTENT_TOPIC_ID, 2).putExtra(BannerFeedsActivity.INTENT_BANNER_URL, Backend.shared().url() + "/img/f4a261/750x300.png");
    View root = Robolectric.buildActivity(BannerFeedsActivity.class, intent).setup().get().getWindow().getDecorView();
    settle(() -> find(root, "滨江骑行日") != null && find(root, "周末亲子自然课") != null);
    assertNotNull(find(root, "滨江骑行日"));
    assertNotNull(find(root, "周末亲子自然课"));
  }

  @Test
  public void postsOfAnEventNarrowToVideos() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostsInFeedActivity.class).putExtra("PostsInFeedActivity:feed_id", 4);
    View root = Robolectric.buildActivity(PostsInFeedActivity.class, intent).setup().get().getWindow().getDecorView();
    settle(() -> find(root, "带娃认植物的一天") != null && find(root, "第一次认识蒲公英") != null);
    assertNotNull(find(root, "带娃认植物的一天"));

    root.findViewById(R.id.view_video_tv).performClick();
    settle(() -> find(root, "带娃认植物的一天") == null);
    assertNull("the photo post is filtered out", find(root, "带娃认植物的一天"));
    assertNotNull(find(root, "第一次认识蒲公英"));
  }

  @Test
  public void checkInSharedToAnEventShowsInItsTimeline() throws Exception {
    login("13800000002");
    boolean[] shared = new boolean[1];
    // what the check-in's detail sends when its author picks the event from its share sheet
    ServiceLocator.getOrderService().sharePost(9, 0, 8).subscribe(r -> shared[0] = true);
    settle(() -> shared[0]);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckInTimelineInFeedActivity.class).putExtra(CheckInTimelineInFeedActivity.INTENT_FEED_ID, 8);
    View root = Robolectric.buildActivity(CheckInTimelineInFeedActivity.class, intent).setup().get().getWindow().getDecorView();
    assertNotNull(await(root, "第一次在观景台看夜景"));
    assertNotNull(find(root, "外滩观景台"));
  }

  @Test
  public void nearbyPlacesTabListsThePlacesAroundWithItsFilterMenu() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    ToggleSwitchActivity.launch(host, 1);
    View root = Robolectric.buildActivity(ToggleSwitchActivity.class, shadowOf(host).getNextStartedActivity())
        .setup().get().getWindow().getDecorView();
    assertNotNull(await(root, "西岸美术馆"));
    assertNotNull(find(root, "老弄堂面馆"));
    assertNotNull("the category menu from /v2/filters", find(root, "全部分类"));
  }
}
