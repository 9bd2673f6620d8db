/*
 * Builds SearchCenterActivity without an intent and types into its search field directly. One test
 * waits for the hot searches, then for the post matching the typed word and its place. The other
 * taps the more-events entry and builds SearchActivity from the intent that started. It checks
 * that SearchActivity received the word and lists a matching event.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The search centre from the search menu of the tabs: hot searches first, then results for what is typed; its typed search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class SearchCenterActivityTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    // Obtains the shared backend before any test in the class; the returned value is not used.
    Backend.shared();
  }

  @Test
  public void typedWordShowsTheMatchingPost() throws Exception {
    SearchCenterActivity search = Robolectric.buildActivity(SearchCenterActivity.class).setup().get();
    View screen = search.getWindow().getDecorView();
    // Hot searches are listed before anything is typed.
    assertNotNull("hot searches", await(screen, "城市夜光音乐节"));

    search.searchEditText.setText("葱油");
    assertNotNull("the matching post", await(screen, "三十年的葱油拌面"));
    // Found without waiting, since it belongs to the same result as the post awaited above.
    assertNotNull("its place, after its city", find(screen, "上海·老弄堂面馆"));
  }

  @Test
  public void moreEventsOpensTheTypedSearchWithTheWord() throws Exception {
    SearchCenterActivity center = Robolectric.buildActivity(SearchCenterActivity.class).setup().get();
    center.searchEditText.setText("骑行");
    ((View) await(center.getWindow().getDecorView(), "查看更多活动").getParent()).performClick();

    Intent more = shadowOf(center).getNextStartedActivity();
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class, more).setup().get();
    assertEquals("骑行", search.getQueryString());
    assertNotNull("the matching event", await(search.getWindow().getDecorView(), "滨江骑行日"));
  }
}
