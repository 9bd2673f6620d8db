/*
 * Builds list screens from intents with their extras, or MainActivity on its 活动 tab, and checks
 * which event and post titles the lists show. Two tests first rewrite rows of the server's feeds
 * table with Backend.shared().change, turning one feed into a go-life (type 12) or carousel (type
 * 7) entry before MainActivity loads it. The 推荐 page's list is found under the fragment tagged 1
 * by listOf, which matches a RecyclerView by its MainFeedsAdapter.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.service.ApiClient;
import backend.Backend;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.network.feed.FeedAPI;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.views.adapter.feed.MainFeedsAdapter;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Lists reached from event cards: a banner's topic events (job 18) and the posts under an event (job 19); the nearby switch between events and places; the go-life cards of the event tab's topics and its home feeds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class FeedListsTest extends Screens {
  @Test
  public void bannerListsTheEventsOfItsTopic() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerFeedsActivity.class)
        .putExtra(BannerFeedsActivity.INTENT_TOPIC_ID, 2).putExtra(BannerFeedsActivity.INTENT_BANNER_URL, Backend.shared().url() + "/img/f4a261/750x300.png");
    View root = Robolectric.buildActivity(BannerFeedsActivity.class, intent).setup().get().getWindow().getDecorView();
    // Both titles must appear before the asserts read the list.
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

    // Clicking the video filter reloads the list, so the test waits for the photo post to
    // disappear.
    root.findViewById(R.id.view_video_tv).performClick();
    settle(() -> find(root, "带娃认植物的一天") == null);
    assertNull("the photo post is filtered out", find(root, "带娃认植物的一天"));
    assertNotNull(find(root, "第一次认识蒲公英"));
  }

  @Test
  public void nearbySwitchTurnsFromEventsToPlaces() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    ToggleSwitchActivity.launch(host, 0);
    View root = Robolectric.buildActivity(ToggleSwitchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().getWindow().getDecorView();
    assertNotNull("an event nearby", await(root, "光影艺术特展"));
    // The 地点 tab swaps the event list for the place list and its menu.
    tap(find(root, "地点"));
    assertNotNull("a place nearby", await(root, "老弄堂面馆"));
    assertNull("the events are gone", find(root, "脱口秀之夜"));
    assertNotNull("the places' menu from /v2/filters", find(root, "排序"));
  }

  /** A topic whose first feed is a go-life one (type 12) shows go-life cards on the event tab's 推荐 page, with the price and original price the server gave. */
  @Test
  public void goLifeCardsShowTheirPricesWithTheirFractions() throws Exception {
    // Feed 1 becomes type 12 with price2 19.9 and price1 39.9. The asserts expect price2 in
    // feed_price and price1 in feed_price_origin.
    Backend.shared().change("feeds", t -> t.stream().filter(f -> f.get("id").asInt() == 1).forEach(f -> f.put("feed_type", 12).put("price2", 19.9).put("price1", 39.9)));
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    tap(find(main.findViewById(R.id.bottom_navigation_view), "活动"));
    // The event tab's fragment is looked up under the tag 1 in the support fragment manager.
    View events = main.getSupportFragmentManager().findFragmentByTag("1").getView();
    View topic = rowOf(await(events, "本周必去")), card = rowOf(find(topic, "夜光音乐节"));
    assertEquals("19.9", ((TextView) shown(card.findViewById(R.id.feed_price))).getText().toString());
    assertEquals("39.9", ((TextView) shown(card.findViewById(R.id.feed_price_origin))).getText().toString());
  }

  /** The event tab's 推荐 page lists the server's home feeds below its topics, down to the last one. */
  @Test
  public void recommendationPageListsTheLastHomeFeed() throws Exception {
    // The expected last title is read from the server's page 1 before the screen is opened.
    List<FeedDetail> home = ApiClient.getInstance().getRetrofit().create(FeedAPI.class).getHomeFeedList(1).blockingFirst();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    tap(find(main.findViewById(R.id.bottom_navigation_view), "活动"));
    View events = main.getSupportFragmentManager().findFragmentByTag("1").getView();
    await(events, "本周必去");
    RecyclerView list = listOf(events);
    // findViewByPosition returns null for a row that is not laid out, so the list is scrolled to
    // the last row and settle lets layout run.
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    settle(() -> true);
    View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
    assertNotNull("the list's final row is the last home feed", find(last, home.get(home.size() - 1).getTitle()));
  }

  /** A carousel (type 7) among the home feeds shows a page for its event; a tap on the page opens that event. */
  @Test
  public void carouselPageOpensItsEvent() throws Exception {
    String cover = Backend.shared().url() + "/img/2a9d8f/750x300.png";
    Backend.shared().change("feeds", t -> t.stream().filter(f -> f.get("id").asInt() == 4).forEach(f -> f.put("feed_type", 7)
        .putArray("child_feeds").addObject().put("id", 3).put("feed_type", 1).put("title", "滨江骑行日").putArray("covers").addObject().put("url", cover)));
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    tap(find(main.findViewById(R.id.bottom_navigation_view), "活动"));
    View events = main.getSupportFragmentManager().findFragmentByTag("1").getView();
    await(events, "本周必去");
    RecyclerView list = listOf(events);
    int at = 0;
    while (list.getAdapter().getItemViewType(at) != 7) at++;
    list.scrollToPosition(at);
    settle(() -> true);
    View page = list.getLayoutManager().findViewByPosition(at).findViewById(R.id.cover_iv);
    assertNotNull("the carousel shows its page", page);
    tap(page);
    Intent opened;
    // The tap may start other activities first, so recorded intents are skipped until one targets
    // FeedDetailActivity; the loop also stops on null once the queue is empty.
    do opened = shadowOf(main).getNextStartedActivity(); while (opened != null && !FeedDetailActivity.class.getName().equals(opened.getComponent().getClassName()));
    assertEquals(3, opened.getIntExtra(FeedDetailActivity.INTENT_FEED_ID, 0));
  }

  /** The list under v that holds the 推荐 page's rows. */
  private static RecyclerView listOf(View v) {
    // The first match in depth-first order is returned, and matching by adapter type picks the 推荐
    // list out of any other RecyclerViews.
    if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MainFeedsAdapter) return (RecyclerView) v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      RecyclerView found = listOf(((ViewGroup) v).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }
}
