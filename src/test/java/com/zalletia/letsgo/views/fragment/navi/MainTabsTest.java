package com.zalletia.letsgo.views.fragment.navi;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.settle;
import static com.zalletia.letsgo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import backend.Backend;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.LoginProxyActivity;
import com.zalletia.letsgo.activities.MainActivity;
import com.zalletia.letsgo.activities.SettingsActivity;
import com.zalletia.letsgo.activities.UserListActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.views.widget.TipView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's event tab (job 6) with its pop-up banner (job 8) and the category link that opens it or switches it, and the "mine" tab (job 7) with its following and follower lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class MainTabsTest extends Screens {
  @Test
  public void eventTabShowsTheServersCategoriesAndItsPopBannerOpensTheEvent() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    tap(shown(find(main.findViewById(R.id.bottom_navigation_view), "活动")));
    View events = main.getSupportFragmentManager().findFragmentByTag("1").getView();
    // The categories and the pop banner arrive separately, so the test waits for both before
    // asserting either; the order of their responses then does not matter.
    settle(() -> find(events, "展览") != null && ShadowDialog.getLatestDialog() != null);
    assertNotNull("category tab from /v2/feed_categories", find(events, "展览"));

    Dialog banner = ShadowDialog.getLatestDialog();
    tap(shown(banner.findViewById(R.id.banner_img)));
    Intent opened = shadowOf(main).getNextStartedActivity();
    assertEquals(FeedDetailActivity.class.getName(), opened.getComponent().getClassName());
    // The banner's jump must carry feed 1; 0 is only the fallback, so a missing extra also fails.
    assertEquals(1, opened.getIntExtra("FeedDetailActivity:feedId", 0));
  }

  @Test
  public void popBannersCategoryLinkSwitchesTheShownEventTabsCategory() throws Exception {
    String cover = Backend.shared().url() + "/img/2a9d8f/600x800.png";
    // The new pop banner, with id 2, is put at index 0 of pop_banners, and its jump_url names the
    // outdoor category.
    Backend.shared().change("pop_banners", t -> t.add(0, JsonNodeFactory.instance.objectNode().put("id", 2).put("_type", 1)
        .put("cover_url", cover).put("cover_width", 600).put("cover_height", 800).put("jump_url", "letsgo://v1/goto_category?category=outdoor")));
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    tap(shown(find(main.findViewById(R.id.bottom_navigation_view), "活动")));
    FeedPagerFragment events = (FeedPagerFragment) main.getSupportFragmentManager().findFragmentByTag("1");
    // Waiting for the pager's titles and for the dialog makes sure the pages and the banner both
    // exist before either is read.
    settle(() -> events.titles != null && ShadowDialog.getLatestDialog() != null);
    // Before the tap the current page is 推荐; after the tap it must be the page named by
    // category=outdoor, 户外.
    assertEquals("推荐", events.pager.getAdapter().getPageTitle(events.pager.getCurrentItem()).toString());
    tap(shown(ShadowDialog.getLatestDialog().findViewById(R.id.banner_img)));
    assertEquals("户外", events.pager.getAdapter().getPageTitle(events.pager.getCurrentItem()).toString());
  }

  @Test
  public void signedOutMineHeaderWithoutGoCardAdsOpensLoginAndSettings() throws Exception {
    // Removes every banner in the go_card slot, so this case sees the signed-out header without
    // go-card ads.
    Backend.shared().change("banners", t -> t.removeIf(b -> b.path("_slot").asText().equals("go_card")));
    MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
    tap(shown(find(guest.findViewById(R.id.bottom_navigation_view), "我的")));
    View mine = guest.getSupportFragmentManager().findFragmentByTag("2").getView();
    tap(shown(await(mine, "登录")));
    assertEquals(LoginProxyActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    tap(shown(find(mine, "设置")));
    assertEquals(SettingsActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    // Settings opens directly, while favourites, like the login label, leads a signed-out user to
    // LoginProxyActivity.
    tap(shown(find(mine, "收藏")));
    assertEquals(LoginProxyActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void mineTabShowsTheSignedInUser() throws Exception {
    // The sign-in happens before the activity is built, so the tab loads this account from its
    // first request.
    Screens.login("13800000003");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.disco_nav_discover);
    View signedIn = main.getSupportFragmentManager().findFragmentByTag("2").getView();
    // The name and the post are separate texts that may be bound at different times, so the test
    // waits until both are in the view.
    settle(() -> find(signedIn, "阿杰") != null && find(signedIn, "滨江骑行路线分享") != null);
    assertNotNull("the user's name", find(signedIn, "阿杰"));
    assertNotNull("the user's own post", find(signedIn, "滨江骑行路线分享"));
  }

  @Test
  public void mineHeaderOpensWhoTheUserFollowsAndTheirFollowers() throws Exception {
    Screens.login("13800000002"); // 小鹿 follows 阿杰 and 城市漫步者; 阿杰 and Momo follow her
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.disco_nav_discover);
    View mine = main.getSupportFragmentManager().findFragmentByTag("2").getView();
    settle(() -> find(mine, "小鹿") != null && find(mine, "粉丝") != null); // her header is bound

    // Each list must include someone who is only on its side and exclude someone who is only on
    // the other side. 城市漫步者 is followed but does not follow back, and Momo follows but is not
    // followed. 阿杰 is on both sides, so he cannot tell the lists apart.
    View following = openList(main, find(mine, "关注"));
    assertNotNull(await(following, "城市漫步者"));
    assertNull(find(following, "Momo"));
    View followers = openList(main, find(mine, "粉丝"));
    assertNotNull(await(followers, "Momo"));
    assertNull(find(followers, "城市漫步者"));
  }

  /** The go-card tips rest while the tab is hidden and turn on again once it shows. */
  @Test
  public void mineTipsTurnOnlyWhileTheTabIsShown() throws Exception {
    String cover = Backend.shared().url() + "/img/e9c46a/750x200.png";
    // Each added row takes its title's hashCode as its id, so the two added tips have different
    // ids.
    for (String title : new String[] {"走起卡：生日礼遇", "走起卡：免费停车"}) { // two tips of its own, whichever the other cases left
      Backend.shared().change("banners", t -> t.add(JsonNodeFactory.instance.objectNode().put("id", title.hashCode()).put("_slot", "go_card")
          .put("type", 3).put("title", title).put("cover_url", cover)));
    }
    Screens.login("13800000003");
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    ((BottomNavigationView) controller.get().findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.disco_nav_discover);
    View mine = controller.get().getSupportFragmentManager().findFragmentByTag("2").getView();
    // The tip view and its tips list are filled in only after binding, so the test waits for both
    // before reading size or tipIndex.
    settle(() -> mine.findViewById(R.id.go_card_tip_view) != null && ((TipView) mine.findViewById(R.id.go_card_tip_view)).tips != null);
    TipView tips = mine.findViewById(R.id.go_card_tip_view);
    // At least two tips are needed, since turning is measured below as tipIndex growing by 2 or
    // more.
    assertTrue(tips.isShown() && tips.tips.size() >= 2);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the first turn after binding

    // Pausing and then stopping takes the activity off screen; tipIndex is sampled only after
    // that.
    controller.pause().stop();
    int hidden = tips.tipIndex;
    // Twenty looper seconds with no change show that the turning has stopped, not just slowed,
    // since a turn came within the first 10 seconds after binding.
    runFor(20);
    assertEquals("no tip turns while the tab is hidden", hidden, tips.tipIndex);

    // Starting and resuming brings the tab back; growth of at least 2 over the next 20 seconds
    // shows the turning restarted and kept going.
    controller.start().resume();
    int shown = tips.tipIndex;
    runFor(20);
    assertTrue("the tips turn, and turn on, once the tab shows: " + (tips.tipIndex - shown), tips.tipIndex - shown >= 2);
    // Takes the activity to destroyed, finishing the lifecycle this case drove by hand.
    controller.pause().stop().destroy();
  }

  /** Lets that many seconds pass a second at a time, on the main looper and in real time (a tip skips a turn within a real second of the last). */
  private static void runFor(int seconds) throws InterruptedException {
    // Each step idles the main looper for one virtual second and then sleeps 350 ms of real time,
    // so 20 steps cover 20 looper seconds and about 7 real seconds.
    for (int i = 0; i < seconds; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      Thread.sleep(350);
    }
  }

  /** Taps a shown label of the header and opens the user list that the tap starts. */
  private static View openList(MainActivity main, TextView label) {
    shown(label);
    tap(label);
    Intent list = shadowOf(main).getNextStartedActivity();
    assertEquals(UserListActivity.class.getName(), list.getComponent().getClassName());
    // The list screen is built from the intent the header started, so it gets whatever extras the
    // tap put in; the decor view is returned so callers can search its rows by text.
    return Robolectric.buildActivity(UserListActivity.class, list).setup().get().getWindow().getDecorView();
  }

  @Test
  public void homeBannersCategoryLinkOpensTheEventTabWithThatCategory() throws Exception {
    // Rewrites the jump_url of the banner with id 5 to the exhibition category.
    Backend.shared().change("banners", t -> t.stream().filter(b -> b.path("id").asInt() == 5).forEach(b -> b.put("jump_url", "letsgo://v1/goto_category?category=exhibition")));
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    FeedPagerFragment events = (FeedPagerFragment) main.getSupportFragmentManager().findFragmentByTag("1");
    // The banner must have a width, meaning it has been laid out, before it can be tapped, and the
    // event fragment needs its titles before a category can be selected.
    settle(() -> events.titles != null && main.findViewById(R.id.iv_banner) != null && main.findViewById(R.id.iv_banner).getWidth() > 0);
    tap(shown(main.findViewById(R.id.iv_banner)));
    // Following the link must select the bottom item disco_nav_mine and then show the fragment
    // tagged "1" with 展览 as its current page.
    assertEquals(R.id.disco_nav_mine, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).getSelectedItemId());
    settle(() -> events.getView().isShown());
    assertTrue(events.getView().isShown());
    assertEquals("展览", events.pager.getAdapter().getPageTitle(events.pager.getCurrentItem()).toString());
  }
}
