package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.login;
import static com.zalletia.letsgo.Screens.settle;
import static com.zalletia.letsgo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.message.UnreadManager;

import backend.Backend;

import com.zalletia.letsgo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The message centre with its unread badges; the comment list opened from it, which clears only its own count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class MessageCenterActivityTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    Backend.shared();
  }

  @Test
  public void commentListOpenedFromTheCentreShowsTheCommentAndClearsItsBadge() throws Exception {
    login("13800000002"); // seeded with one system message and one comment
    UnreadManager unread = UnreadManager.getInstance();
    unread.refresh(); // as the main screen does when it comes back
    settle(() -> unread.getUnreadCount() == 2);

    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    MessageCenterActivity.launch(host);
    MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    settle(() -> centre.findViewById(R.id.comment_item_rl) != null);
    assertEquals("1", ((TextView) centre.findViewById(R.id.comment_un_read_tv)).getText().toString());

    tap(find(centre.getWindow().getDecorView(), "评论"));
    Intent comments = shadowOf(centre).getNextStartedActivity();
    View list = Robolectric.buildActivity(NotificationMessageActivity.class, comments).setup().get().getWindow().getDecorView();
    assertNotNull(await(list, "求位置"));
    assertNotNull("the sender's name", find(list, "阿杰"));
    assertEquals(1, unread.getUnreadCount());
  }
}
