/*
 * Plays the other side of a chat with a second IM client in the same process, id "2", while the
 * app is signed in as the other member. It checks three things: an incoming message posts a
 * notification whose tap opens the chat, where a reply is sent and lands in the conversation; an
 * image picked through the album result reaches the other user; and the chat's menu swaps block
 * and unblock. A tall screen qualifier applies unless a test overrides it. Two tests close their
 * screen at the end.
 */
package com.zalletia.letsgo.activities.deeplink;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.login;
import static com.zalletia.letsgo.Screens.rowOf;
import static com.zalletia.letsgo.Screens.settle;
import static com.zalletia.letsgo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import cn.leancloud.im.v2.LCIMClient;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMException;
import cn.leancloud.im.v2.callback.LCIMClientCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCallback;
import cn.leancloud.im.v2.callback.LCIMConversationCreatedCallback;
import cn.leancloud.im.v2.messages.LCIMImageMessage;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/** A chat message from another user: its notification, the chat its tap opens, and the reply sent there (shown as sent); a picture sent from the album control of a chat that shows several rows; blocking and unblocking the talker from the chat's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class ChattingActivityTest {
  @BeforeClass
  public static void startBackend() throws Exception {
    // Touches the shared backend before any test so the IM clients and API have a server.
    Backend.shared();
  }

  @Test
  public void notifiedMessageOpensItsChatWhereTheReplyIsSent() throws Exception {
    login("13800000003");
    // This client acts for a separate user against the same backend, so its messages reach the app
    // as incoming ones.
    LCIMClient deer = LCIMClient.getInstance("2"); // 小鹿, on her own phone
    deer.open(new LCIMClientCallback() {
      @Override public void done(LCIMClient client, LCIMException e) { }
    });
    LCIMConversation[] chat = new LCIMConversation[1];
    // The one-element array carries the conversation out of the callback; asking for a unique
    // conversation means the same pair of members gets the same conversation.
    deer.createConversation(Collections.singletonList("3"), "", null, false, true, new LCIMConversationCreatedCallback() {
      @Override public void done(LCIMConversation c, LCIMException e) { chat[0] = c; }
    });
    LCIMTextMessage hello = new LCIMTextMessage();
    hello.setText("周六一起去骑行吗？");
    chat[0].sendMessage(hello, new LCIMConversationCallback() {
      @Override public void done(LCIMException e) { }
    });

    Application app = RuntimeEnvironment.getApplication();
    ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    // Waits until the app posts a notification for the incoming message; the first one is taken as
    // that message's.
    settle(() -> notes.size() > 0);
    Notification note = notes.getAllNotifications().get(0);
    assertEquals("小鹿", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    // Sending the content intent starts an activity on the application, and settle waits for it to
    // be recorded before the chat is built from it.
    note.contentIntent.send();
    settle(() -> shadowOf(app).peekNextStartedActivity() != null);

    ChattingActivity screen = Robolectric.buildActivity(ChattingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    View view = screen.getWindow().getDecorView();
    assertNotNull(await(view, "周六一起去骑行吗？"));
    screen.messageEditText.setText("好呀，早上八点");
    View send = screen.findViewById(R.id.btn_send);
    Screens.shown(send);
    tap(send);
    assertNotNull(await(view, "好呀，早上八点"));
    // The row's progress bar is its sending indicator, so waiting for it to hide shows the send
    // completed.
    settle(() -> !rowOf(find(view, "好呀，早上八点")).findViewById(R.id.progressBar).isShown());
    assertFalse("sent: no spinner on the row", rowOf(find(view, "好呀，早上八点")).findViewById(R.id.progressBar).isShown());
    // The reply is also checked from the other side: it is the conversation's last message.
    assertEquals("好呀，早上八点", ((LCIMTextMessage) chat[0].getLastMessage()).getText());
  }

  /**
   * A shorter screen, so the list still has to fit at least three rows on screen.
   */
  @Test
  @Config(qualifiers = "w480dp-h800dp")
  public void pictureSentFromTheAlbumControlReachesTheOtherUserWhileTheListShowsSeveralRows() throws Exception {
    login("13800000003");
    LCIMClient deer = LCIMClient.getInstance("2");
    deer.open(new LCIMClientCallback() {
      @Override public void done(LCIMClient client, LCIMException e) { }
    });
    LCIMConversation[] chat = new LCIMConversation[1];
    deer.createConversation(Collections.singletonList("3"), "", null, false, true, new LCIMConversationCreatedCallback() {
      @Override public void done(LCIMConversation c, LCIMException e) { chat[0] = c; }
    });
    // The conversation must exist before the four messages are sent on it.
    settle(() -> chat[0] != null);
    // Counts finished sends; the test goes on only after all four callbacks ran, so the chat opens
    // with that history.
    int[] sent = new int[1];
    for (String text : new String[] {"在吗？", "周六去骑行", "早上八点", "滨江见"}) {
      LCIMTextMessage message = new LCIMTextMessage();
      message.setText(text);
      chat[0].sendMessage(message, new LCIMConversationCallback() {
        @Override public void done(LCIMException e) { sent[0]++; }
      });
    }
    settle(() -> sent[0] == 4);

    Application app = RuntimeEnvironment.getApplication();
    // Read access to storage is granted up front so the album control goes straight to the picker.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    ChattingActivity.launch(host, 2);
    ActivityController<ChattingActivity> opened = Robolectric.buildActivity(ChattingActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    ChattingActivity screen = opened.get();
    // Waits until the conversation is loaded and at least four rows are bound.
    settle(() -> screen.conversation != null && screen.messageRecyclerView.getChildCount() >= 4);
    RecyclerView list = screen.messageRecyclerView;
    int rows = 0;
    // A row counts only if shown, of non-zero height, and overlapping the list's visible range.
    // For a 100 px list, a row from -20 to 30 counts, but one from 100 to 150 does not.
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      if (row.isShown() && row.getHeight() > 0 && row.getBottom() > 0 && row.getTop() < list.getHeight()) rows++;
    }
    assertTrue("rows on screen: " + rows, rows >= 3);
    View albumControl = find(screen.getWindow().getDecorView(), "相册");
    Screens.shown(albumControl);
    tap(albumControl);
    // The album is started for a result, and its intent is kept so the answer is delivered to that
    // same request.
    Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
    File picture = new File(app.getCacheDir(), "river.png");
    // A 640 by 480 PNG is written to the cache so the picked photo has a real file, whose size and
    // dimensions the Photo below repeats.
    ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", picture);
    ArrayList<Photo> picked = new ArrayList<>(Collections.singletonList(
        new Photo("river.png", Uri.fromFile(picture), picture.getPath(), 0, 640, 480, picture.length(), 0, "image/png")));
    // The result key is the one the photo picker library puts its picked photos under.
    shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked)); // as the album answers

    settle(() -> chat[0].getLastMessage() instanceof LCIMImageMessage);
    LCIMImageMessage image = (LCIMImageMessage) chat[0].getLastMessage();
    assertEquals("jpg", image.getFileMetaData().get("format")); // the compressed copy
    // The file URL resolves to a local path that exists as a file.
    assertTrue(new File(Uri.parse(image.getFileUrl()).getPath()).isFile());
    opened.pause().stop().destroy(); // a chat left open keeps its messages from notifying
  }

  /** The titles of the menu's visible items. */
  private static String shown(Menu menu) {
    // Joins visible titles with single spaces and trims the trailing one, so two visible items "A"
    // and "B" give "A B", and a menu with none visible gives "".
    StringBuilder titles = new StringBuilder();
    for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible()) titles.append(menu.getItem(i).getTitle()).append(' ');
    return titles.toString().trim();
  }

  @Test
  public void blockingAndUnblockingTheTalkerSwapsTheMenuItems() throws Exception {
    login("13800000003");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // Opens the chat with the talker of id 5, who is different from the one the other tests
    // message.
    ChattingActivity.launch(host, 5);
    ActivityController<ChattingActivity> screen = Robolectric.buildActivity(ChattingActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    ChattingActivity chat = screen.get();
    Menu menu = ((Toolbar) chat.findViewById(R.id.toolbar)).getMenu();
    settle(() -> false); // the bar's menu is built, and the blocked users asked for, after the screen shows
    assertEquals("举报 拉黑", shown(menu));

    // Each click is checked by waiting until the server's answer changes which item is visible,
    // while the report item stays visible throughout.
    shadowOf(chat).clickMenuItem(R.id.action_block);
    settle(() -> shown(menu).equals("举报 解除拉黑"));
    assertEquals("举报 解除拉黑", shown(menu));

    shadowOf(chat).clickMenuItem(R.id.action_unblock);
    settle(() -> shown(menu).equals("举报 拉黑"));
    assertEquals("举报 拉黑", shown(menu));
    screen.pause().stop().destroy(); // a chat left open keeps its messages from notifying
  }
}
