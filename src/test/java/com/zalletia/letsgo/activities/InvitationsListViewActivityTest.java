/*
 * Does not extend Screens, so it imports await and login statically and calls Backend.shared()
 * once in BeforeClass, before any test runs. Its test signs in, launches the invitation list for
 * event 1 from a host, checks an existing invitation, then types and posts a new one and waits for
 * it to show in the same open list.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.login;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import backend.Backend;

import com.zalletia.letsgo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The "go together" invitations of an event: the list, and one posted from its input box. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class InvitationsListViewActivityTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    // shared() is called only for its effect, so the backend exists before the first test calls
    // login.
    Backend.shared();
  }

  @Test
  public void postedInvitationJoinsTheEventsList() throws Exception {
    login("13800000002");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    InvitationsListViewActivity.launch(host, 1);
    View screen = Robolectric.buildActivity(InvitationsListViewActivity.class, shadowOf(host).getNextStartedActivity())
        .setup().get().getWindow().getDecorView();
    assertNotNull(await(screen, "有人一起去音乐节吗"));

    String text = "周六晚上一起去音乐节，江边见，可以拼车";
    ((EditText) screen.findViewById(R.id.post_invitation_edittext)).setText(text);
    // Posting is a click on the button, and the new text must appear in the open list without
    // rebuilding the screen.
    screen.findViewById(R.id.post_invitation_btn).performClick();
    assertNotNull(await(screen, text));
  }
}
