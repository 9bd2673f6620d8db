package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.settle;
import static com.zalletia.letsgo.Screens.tap;
import static com.zalletia.letsgo.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.util.DeepLinkRouter;

import backend.Backend;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.adapter.post.PostPhotoWallAdapter;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A place's page opened by its link: its detail, its products and, newest first, the posts made there; its events row opens the list of its events; its cover opens its photo wall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp") // tall enough for the page down to its posts
public class BusinessDetailActivityTest {
  /** A screen of the app to follow the link from. */
  public static class Host extends RxAppCompatActivity {
  }

  @BeforeClass
  public static void startBackend() throws Exception {
    Backend.shared();
  }

  @Test
  public void placeLinkShowsItsProductAndPosts() throws Exception {
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/businesses/1");
    // The router's intent is taken from the host's record of started activities and built as the
    // real screen.
    View screen = Robolectric.buildActivity(BusinessDetailActivity.class, shadowOf(host).getNextStartedActivity())
        .setup().get().getWindow().getDecorView();
    assertNotNull("detail", await(screen, "徐汇区龙腾大道2600号"));
    assertNotNull("product", await(screen, "年卡"));
    screen.findViewById(R.id.latest_tv).performClick(); // the newest posts instead of the selected ones
    assertNotNull("post", await(screen, "光影展真的好出片"));
  }

  @Test
  public void eventsRowOpensTheListOfThePlacesEvents() throws Exception {
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/businesses/1");
    BusinessDetailActivity place = Robolectric.buildActivity(BusinessDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    // The found text view may not be clickable itself; tap walks up to its nearest clickable
    // parent, the events row.
    tap(await(place.getWindow().getDecorView(), "全部活动"));
    Intent events = shadowOf(place).getNextStartedActivity();
    // The place id travels to the list screen as an int extra; the default 0 would show if it were
    // missing.
    assertEquals(1, events.getIntExtra(BusinessFeedListActivity.INTENT_BUSINESS_ID, 0));
    View list = Robolectric.buildActivity(BusinessFeedListActivity.class, events).setup().get().getWindow().getDecorView();
    assertNotNull(await(list, "光影艺术特展"));
  }

  @Test
  public void coverOpensThePlacesPhotoWall() throws Exception {
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/businesses/1");
    BusinessDetailActivity place = Robolectric.buildActivity(BusinessDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    await(place.getWindow().getDecorView(), "徐汇区龙腾大道2600号");
    View cover = place.findViewById(R.id.poi_cover_iv);
    // shown fails the test unless the cover is visible and has a size, as a user would need in
    // order to tap it.
    shown(cover);
    tap(cover);
    PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class, shadowOf(place).getNextStartedActivity()).setup().get();
    // The adapter is null until the wall has its data, so the test waits for it.
    settle(() -> wall.adapter != null);
    assertEquals(2, ((PostPhotoWallAdapter) wall.adapter).collectUrls().size()); // the two pictures of its one post
    assertTrue(((PostPhotoWallAdapter) wall.adapter).collectUrls().get(0).endsWith("/img/a8dadc/600x800.png"));
    // Beyond the URLs in the adapter, the first image slot must actually be on screen.
    assertTrue(wall.findViewById(R.id.post_photo_wall_image_1).isShown());
  }
}
