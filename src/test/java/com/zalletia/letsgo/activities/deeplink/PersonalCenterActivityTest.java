/*
 * Follows a user from her profile page and then checks one's own following list. Each screen
 * starts from the intent its static launch helper records on a bare host activity. Text is awaited
 * on screen because each screen loads from the server after setup.
 */
package com.zalletia.letsgo.activities.deeplink;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.login;
import static com.zalletia.letsgo.Screens.rowOf;
import static com.zalletia.letsgo.Screens.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.Backend;

import com.zalletia.letsgo.activities.UserListActivity;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user's profile page (its header and posts), followed from there, then found in one's own following list, which shows no follow buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class PersonalCenterActivityTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    // Touching the shared backend before any test makes sure the server is up when login runs.
    Backend.shared();
  }

  @Test
  public void userFollowedOnTheProfileIsInTheFollowingList() throws Exception {
    UserInfo me = login("13800000002");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The launch helper only starts an intent on the host; the profile for user 5 is then built
    // from that recorded intent.
    PersonalCenterActivity.launch(host, 5);
    Intent profile = shadowOf(host).getNextStartedActivity();
    View screen = Robolectric.buildActivity(PersonalCenterActivity.class, profile).setup().get().getWindow().getDecorView();
    assertNotNull("her post", await(screen, "三十年的葱油拌面"));
    // The follow button appears once the profile loads, and after the tap its label must change to
    // the followed state.
    tap(await(screen, "关注"));
    assertNotNull(await(screen, "已关注"));

    // The following list is opened for the logged-in user's own id, so the user just followed must
    // be listed.
    UserListActivity.launchFollowing(host, me.getId());
    Intent following = shadowOf(host).getNextStartedActivity();
    View list = Robolectric.buildActivity(UserListActivity.class, following).setup().get().getWindow().getDecorView();
    assertNotNull(await(list, "旅行的猫"));
    assertNull("no follow buttons in the list", find(rowOf(find(list, "旅行的猫")), "关注"));
  }
}
