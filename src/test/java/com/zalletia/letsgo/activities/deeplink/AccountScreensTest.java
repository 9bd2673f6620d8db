/*
 * Opens the profile and invite screens through DeepLinkRouter as a jump link would, then checks
 * their effect on the backend or on screen. Each test signs in as a different seeded user. The
 * profile tests read the user back through the cache store with a forced fetch, polling with
 * settle until the server holds the expected value.
 */
package com.zalletia.letsgo.activities.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import app.service.ServiceLocator;
import app.util.DeepLinkRouter;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Own account screens: editing the profile (job 45; an empty nickname is refused and changes nothing) and inviting friends (job 49), both opened by their links. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends Screens {
  /**
   * The router starts the screen from a plain host activity, and the recorded intent is then used
   * to build the requested screen, so its extras arrive as the link sets them.
   */
  private static <T extends Activity> T open(String link, Class<T> screen) {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    DeepLinkRouter.handleJumpUrl(host, link);
    return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().get();
  }

  @Test
  public void renamedProfileIsSavedOnTheServer() throws Exception {
    UserInfo me = login("13800000004");
    PersonalProfileActivity profile = open("letsgo://v1/edit_profile", PersonalProfileActivity.class);
    EditText name = profile.findViewById(R.id.nickname_et);
    // The field starts out holding the signed-in user's current nickname.
    assertEquals("Momo", name.getText().toString());
    name.setText("Momo 带娃出游");
    // Tapping this sex option is what makes the saved sex come back as "1".
    tap(find(profile.getWindow().getDecorView(), "男"));
    shadowOf(profile).clickMenuItem(R.id.action_finish_post);

    String[] saved = new String[2];
    // Each settle round subscribes anew with the forcing flag true, so the user is re-read until
    // the new name shows up; errors are swallowed, so a failed round just tries again.
    settle(() -> {
      ServiceLocator.getCacheStore().fetchUserInfo(me.getId(), true).subscribe(u -> { saved[0] = u.getName(); saved[1] = u.getSex(); }, e -> {});
      return "Momo 带娃出游".equals(saved[0]);
    });
    assertEquals("Momo 带娃出游", saved[0]);
    assertEquals("1", saved[1]);
  }

  @Test
  public void refusedNicknameLeavesTheOldOneOnTheServer() throws Exception {
    UserInfo me = login("13800000003");
    PersonalProfileActivity profile = open("letsgo://v1/edit_profile", PersonalProfileActivity.class);
    ((EditText) profile.findViewById(R.id.nickname_et)).setText("");
    shadowOf(profile).clickMenuItem(R.id.action_finish_post);
    // The refusal shows as a toast; String.valueOf turns a missing toast into the text "null"
    // instead of throwing.
    settle(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("昵称不能为空"));
    assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("昵称不能为空"));

    String[] saved = new String[1];
    // One forced read is enough here because nothing should have been saved; the old name must
    // still be stored.
    ServiceLocator.getCacheStore().fetchUserInfo(me.getId(), true).subscribe(u -> saved[0] = u.getName(), e -> {});
    settle(() -> saved[0] != null);
    assertEquals("阿杰", saved[0]);
  }

  @Test
  public void inviteScreenShowsTheRewardOfMyInvitations() throws Exception {
    login("13800000002");
    View root = open("letsgo://v1/invite", InviteFriendActivity.class).getWindow().getDecorView();
    // await waits for the reward text that comes with the server reply; once it shows, the count
    // and earnings fields are read without waiting.
    assertNotNull(await(root, "每邀请一位好友注册"));
    assertNotNull(find(root, "已邀请 1 人"));
    assertEquals("10", ((android.widget.TextView) root.findViewById(R.id.earn_tv)).getText().toString());
  }
}
