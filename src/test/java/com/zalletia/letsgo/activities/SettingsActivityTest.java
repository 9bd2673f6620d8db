package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.login;
import static com.zalletia.letsgo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.im.AvImClientManager;
import app.im.UserSession;

import backend.Backend;

import com.zalletia.letsgo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Logging out from the settings: confirmed in its dialog, it ends the session and the chat client and returns to the main screen. */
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
}
