/*
 * Logs in a seeded user and starts MineFavoritesActivity through its launch method from a host
 * activity, passing that user's id. It waits for the favourite event, then switches pages and
 * waits for the collected post. The BeforeClass hook starts the shared backend before the test.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.login;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My favourites from the mine header: the events tab, then the posts tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class MineFavoritesActivityTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    Backend.shared();
  }

  @Test
  public void favouriteEventAndCollectedPostAreListed() throws Exception {
    // The returned user's id is passed to launch, so the screen lists that user's favourites.
    UserInfo me = login("13800000002");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    MineFavoritesActivity.launch(host, me.getId());
    View screen = Robolectric.buildActivity(MineFavoritesActivity.class, shadowOf(host).getNextStartedActivity())
        .setup().get().getWindow().getDecorView();
    assertNotNull("favourite event", await(screen, "光影艺术特展"));

    ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(2); // swiped to the posts tab
    // The page at index 2 holds the posts; await waits for its list to load.
    assertNotNull("collected post", await(screen, "老板每天只做两百碗"));
  }
}
