/*
 * Checks the message centre against the shared backend in two ways: unread counts for seeded
 * notifications, and live chats other users send through LeanCloud IM while the centre is open.
 * Screens are started from a plain host Activity through their launch methods, and each next
 * screen is built from the recorded intent. write acts as another user's phone. It calls
 * sendMessage on the conversation right after createConversation, so the creation callback must
 * have run by the time that call returns.
 */
package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.message.UnreadManager;

import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.callback.LCIMClientCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCreatedCallback;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.deeplink.ChattingActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The message centre with its unread badges and the user's chats; the comment list opened from it, which clears only its own count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class MessageCenterActivityTest extends Screens {
  @Test
  public void commentListOpenedFromTheCentreShowsTheCommentAndClearsItsBadge() throws Exception {
    login("13800000002"); // seeded with one system message and one comment
    UnreadManager unread = UnreadManager.getInstance();
    unread.refresh(); // as the main screen does when it comes back
    // One system message plus one comment gives 2; refresh answers asynchronously, so the test
    // waits for that count.
    settle(() -> unread.getUnreadCount() == 2);

    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    MessageCenterActivity.launch(host);
    MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    // The comment row exists only once the centre has loaded its data.
    settle(() -> centre.findViewById(R.id.comment_item_rl) != null);
    // The comment badge shows only the comment count, 1, not the total of 2.
    assertEquals("1", ((TextView) centre.findViewById(R.id.comment_un_read_tv)).getText().toString());

    // tap and find come from Screens; the row labelled 评论 starts the comment list.
    tap(find(centre.getWindow().getDecorView(), "评论"));
    Intent comments = shadowOf(centre).getNextStartedActivity();
    View list = Robolectric.buildActivity(NotificationMessageActivity.class, comments).setup().get().getWindow().getDecorView();
    assertNotNull(await(list, "求位置"));
    assertNotNull("the sender's name", find(list, "阿杰"));
    // Opening the comment list clears only its own count: 2 minus 1 leaves the system message
    // unread.
    assertEquals(1, unread.getUnreadCount());
  }

  /** Another user, on their own phone, writes text to the user with id to. */
  private static void write(String from, String to, String text) {
    // A client keyed by the sender's id, separate from the logged-in user's own client.
    LCIMClient client = LCIMClient.getInstance(from);
    client.open(new LCIMClientCallback() {
      @Override public void done(LCIMClient c, LCIMException e) { }
    });
    LCIMConversation[] chat = new LCIMConversation[1];
    // A conversation whose only listed member is the recipient; the anonymous callback cannot
    // assign a local, so it stores the conversation in a one-element array.
    client.createConversation(Collections.singletonList(to), "", null, false, true, new LCIMConversationCreatedCallback() {
      @Override public void done(LCIMConversation c, LCIMException e) { chat[0] = c; }
    });
    LCIMTextMessage message = new LCIMTextMessage();
    message.setText(text);
    chat[0].sendMessage(message, new LCIMConversationCallback() {
      @Override public void done(LCIMException e) { }
    });
  }

  @Test
  public void chatsFromTwoUsersAreListedNewestFirstAndATapOpensTheChat() throws Exception {
    login("13800000003"); // 阿杰
    write("2", "3", "周六一起去骑行吗？"); // 小鹿
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    MessageCenterActivity.launch(host);
    MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    View screen = centre.getWindow().getDecorView();
    // The first chat must be listed before Momo writes, so its row already exists when the live
    // messages arrive.
    assertNotNull(await(screen, "周六一起去骑行吗？"));

    // Sent while the centre is open, so the list has to update without being reopened.
    write("4", "3", "明天的亲子活动还有名额"); // Momo, while the centre is open
    write("4", "3", "要帮你报名吗？");
    // rowOf from Screens climbs from the text to its list row; await waits until Momo's second
    // message has arrived.
    View momo = rowOf(await(screen, "要帮你报名吗？"));
    View deer = rowOf(find(screen, "周六一起去骑行吗？"));
    // A smaller top means higher on screen, so the later chat sits above the earlier one.
    assertTrue("newest first", momo.getTop() < deer.getTop());
    // Both of Momo's messages are unread, giving 2.
    assertEquals("2", ((TextView) momo.findViewById(R.id.unReadMessageCount)).getText().toString());
    assertNotNull(await(momo, "Momo"));

    // Tapping the older chat opens ChattingActivity, whose history must include the message sent
    // earlier.
    tap(find(deer, "周六一起去骑行吗？"));
    Intent chat = shadowOf(centre).getNextStartedActivity();
    ChattingActivity chatting = Robolectric.buildActivity(ChattingActivity.class, chat).setup().get();
    assertNotNull(await(chatting.getWindow().getDecorView(), "周六一起去骑行吗？"));
  }
}
