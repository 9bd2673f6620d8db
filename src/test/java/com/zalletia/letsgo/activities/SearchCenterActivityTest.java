package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The search centre from the search menu of the tabs: hot searches first, then results for what is typed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class SearchCenterActivityTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    Backend.shared();
  }

  @Test
  public void typedWordShowsTheMatchingPost() throws Exception {
    SearchCenterActivity search = Robolectric.buildActivity(SearchCenterActivity.class).setup().get();
    View screen = search.getWindow().getDecorView();
    assertNotNull("hot searches", await(screen, "城市夜光音乐节"));

    search.searchEditText.setText("葱油");
    assertNotNull("the matching post", await(screen, "三十年的葱油拌面"));
  }
}
