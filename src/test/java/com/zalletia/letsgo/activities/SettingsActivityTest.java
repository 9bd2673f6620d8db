package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.login;
import static com.zalletia.letsgo.Screens.settle;
import static com.zalletia.letsgo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.im.AvImClientManager;
import app.im.UserSession;

import backend.Backend;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Logging out from the settings: confirmed in its dialog, it ends the session and the chat client and returns to the main screen. Feedback opens its page with the user's name and avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class SettingsActivityTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    Backend.shared();
  }

  @Test
  public void confirmedLogoutEndsTheSession() throws Exception {
    login("13800000002");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    SettingsActivity.launch(host);
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    settings.findViewById(R.id.settings_logout).performClick();
    settle(() -> settings.findViewById(R.id.ok_btn) != null);
    settings.findViewById(R.id.ok_btn).performClick();
    settle(() -> shadowOf(settings).peekNextStartedActivity() != null);

    Intent next = shadowOf(settings).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertNull(UserSession.getInstance().getUserInfo());
    assertFalse(UserSession.getInstance().hasAuthToken());
    assertNull(AvImClientManager.getInstance().getClient());
  }

  @Test
  public void feedbackOpensItsPageWithTheUsersNameAndAvatar() throws Exception {
    UserInfo me = login("13800000002");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    SettingsActivity.launch(host);
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    tap(settings.findViewById(R.id.settings_feedback_item));
    settle(() -> true); // runs ButterKnife's posted re-enable of clicks, which a later test of this JVM needs
    Intent page = shadowOf(settings).getNextStartedActivity();
    assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
    String form = page.getStringExtra(WebBrowserActivity.INTENT_PARAMS);
    assertTrue(form, form.contains("&nickname=" + Uri.encode("小鹿") + "&avatar=" + Uri.encode(me.getAvatar())));
  }
}
