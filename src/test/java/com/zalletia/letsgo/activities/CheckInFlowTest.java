/*
 * Drives the check-in screens in Robolectric, building each screen by hand from the intent the
 * previous one started after checking that intent's target class and extras. A bare Activity hosts
 * deep links. spotCard follows a spot link and returns the decor view of the
 * CheckInDialogFragment's dialog, and controls walks a view tree to collect the state buttons that
 * are laid out. The screens load their data from the server behind ApiClient, which the tests also
 * call directly through PostAPI to post a scan or to wait for a sent check-in. Where a signed-in
 * user is needed, login is called before the host is built.
 */
package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import app.service.ApiClient;
import app.util.DeepLinkRouter;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.network.post.PostAPI;
import com.zalletia.letsgo.pojo.proto.CheckInSpot;
import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.service.PostSenderService;
import com.zalletia.letsgo.views.fragment.CheckInDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Check-in flow (job 38) and check-in detail (job 27): a spot's link shows its card with only the controls of its state (打卡, 登录, the QR code until the scan, then the check-in); a check-in written from it is sent and shows in the spot's timeline; a check-in's menu and share sheet open, and sharing it to an event puts it in that event's timeline. */
@RunWith(RobolectricTestRunner.class)
public class CheckInFlowTest extends Screens {
  /** Follows the spot's link from host and returns the spot card once it shows the spot. */
  private static View spotCard(Activity host, String spot, String name) throws Exception {
    // The spot id follows the checkin_spots path, and the router is expected to add the dialog
    // fragment to the host's framework fragment manager under the tag looked up below.
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/checkin_spots/" + spot);
    // The fragment may not be added at once, so the lookup waits on settle first; otherwise the
    // next line would get null and the dialog call would fail.
    settle(() -> host.getFragmentManager().findFragmentByTag("checkInDialogFragment") != null);
    CheckInDialogFragment dialog = (CheckInDialogFragment) host.getFragmentManager().findFragmentByTag("checkInDialogFragment");
    // The card is the dialog window's whole content, so text searches cover the entire card.
    View card = dialog.getDialog().getWindow().getDecorView();
    // The card is returned only once the spot's name shows, so callers work on a card whose data
    // has loaded.
    assertNotNull(await(card, name));
    return card;
  }

  @Test
  public void aCheckInWrittenFromTheSpotLinkIsSentAndShowsInTheSpotsTimeline() throws Exception {
    // 打卡 opens the editor only for a signed-in user; signed out, the same tap opens
    // LoginProxyActivity, as the last test checks.
    login("13800000002");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    View card = spotCard(host, "s1", "外滩观景台");
    assertNotNull(find(card, "黄浦区中山东一路"));

    tap(find(card, "打卡"));
    // Robolectric records started activities rather than running them, so the editor is built from
    // this recorded intent.
    Intent edit = shadowOf(host).getNextStartedActivity();
    assertEquals(CheckInEditActivity.class.getName(), edit.getComponent().getClassName());
    CheckInEditActivity editor = Robolectric.buildActivity(CheckInEditActivity.class, edit).setup().get();
    assertEquals("外滩观景台", editor.getTitle().toString());
    Menu menu = ((Toolbar) editor.findViewById(R.id.toolbar)).getMenu(); // no location permission: only the greyed check-in icon
    assertEquals(1, menu.size());
    assertEquals(R.id.menu_disable_checkin_disabled, menu.getItem(0).getItemId());
    ((EditText) editor.findViewById(R.id.et_content)).setText("江风很大，夜景很美");
    // 签到 hands the draft to PostSenderService as a started service, which Robolectric also records
    // rather than runs.
    tap(find(editor.getWindow().getDecorView(), "签到"));
    Intent send = shadowOf(editor).getNextStartedService();
    assertEquals(PostSenderService.class.getName(), send.getComponent().getClassName());
    // The draft travels under the key PostSenderService:postDraft, and its post must carry the
    // spot id s1 to land in that spot's timeline.
    XMPost sent = send.<PostDraft>getParcelableExtra("PostSenderService:postDraft").getPost();
    assertEquals("s1", sent.getCheckinSpot().getSpotId());
    // create() runs only the service's setup and does not process any intent, so the intent is
    // handled by the explicit call below.
    PostSenderService sender = Robolectric.buildIntentService(PostSenderService.class, send).create().get();
    new Thread(() -> sender.onHandleIntent(send)).start(); // the IntentService's worker

    PostAPI posts = ApiClient.getInstance().getRetrofit().create(PostAPI.class);
    // Sending runs on the worker thread, so the test polls page 1 of the spot's posts until it
    // holds more than one post.
    settle(() -> posts.getPostsByCheckInSpotId("s1", 1).blockingFirst().size() > 1);
    // The card is reopened so that it loads after the new check-in exists on the server.
    card = spotCard(host, "s1", "外滩观景台");
    tap(card.findViewById(R.id.avatar_iv)); // the spot's check-in users open its timeline
    Intent timeline = shadowOf(host).getNextStartedActivity();
    assertEquals(CheckInListActivity.class.getName(), timeline.getComponent().getClassName());
    View list = Robolectric.buildActivity(CheckInListActivity.class, timeline).setup().get().getWindow().getDecorView();
    assertNotNull(await(list, "江风很大，夜景很美"));
  }

  @Test
  public void checkInDetailOpensItsMenuAndShareSheet() throws Exception {
    login("13800000002"); // 小鹿 checked in at the Bund (post 9)
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The checkin_posts link with id 9 starts CheckInDetailActivity, which is then built from the
    // recorded intent.
    DeepLinkRouter.handleJumpUrl(host, "letsgo://v1/checkin_posts/9");
    CheckInDetailActivity detail = Robolectric.buildActivity(CheckInDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    View root = detail.getWindow().getDecorView();
    assertNotNull(await(root, "外滩观景台"));

    tap(find(root, "更多"));
    // getLatestDialog returns the most recently shown dialog, so each dialog is read right after
    // the tap that opens it.
    View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    tap(find(menu, "编辑"));
    Intent edit = shadowOf(detail).getNextStartedActivity();
    assertEquals(CheckInEditActivity.class.getName(), edit.getComponent().getClassName());
    // The edit intent carries the whole post, so its id must match the 9 from the link.
    assertEquals(9, (int) edit.<XMPost>getParcelableExtra(CheckInEditActivity.INTENT_CHECK_IN_POST).getId());

    tap(find(root, "分享"));
    View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    assertNotNull(find(share, "朋友圈"));

    tap(find(share, "分享到活动")); // the author ties the check-in to a check-in event
    // The event picker replaces the share sheet. Waiting until the latest dialog is no longer
    // share keeps the next line from searching the old sheet.
    settle(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView() != share);
    tap(await(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "音乐下午茶"));
    // Event 8's timeline is built directly from an intent, so the check-in's text shows there only
    // if the share reached the server.
    Intent timeline = new Intent(host, CheckInTimelineInFeedActivity.class).putExtra(CheckInTimelineInFeedActivity.INTENT_FEED_ID, 8);
    assertNotNull(await(Robolectric.buildActivity(CheckInTimelineInFeedActivity.class, timeline).setup().get().getWindow().getDecorView(), "第一次在观景台看夜景"));

    tap(find(root, "分享"));
    tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朋友圈"));
    // Sharing to 朋友圈 shows loadingDialog while the share picture is fetched, and the assert below
    // fails if the dialog stays up.
    settle(() -> !detail.loadingDialog.isShowing());
    assertFalse("the share picture came and the loading dialog went", detail.loadingDialog.isShowing());
  }

  @Test
  public void spotListSearchFindsASpotByAWordOfItsName() throws Exception {
    // No login call here, so the spot list and search run for a signed-out user.
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    CheckInSpotListActivity.launch(host);
    CheckInSpotListActivity spots = Robolectric.buildActivity(CheckInSpotListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    // clickMenuItem calls the activity's handler for the search item, which starts SearchActivity.
    shadowOf(spots).clickMenuItem(R.id.menu_search);
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(spots).getNextStartedActivity()).setup().get();
    // Setting the text alone is expected to run the search; no editor action is fired, unlike in
    // the subject picker test.
    search.searchEditText.setText("武康");
    assertNotNull(await(search.getWindow().getDecorView(), "武康大楼"));
  }

  /** The state controls that card shows with a size, in order. */
  private static List<String> controls(View v) {
    // A TextView counts only if it is shown and laid out with non-zero width and height, so a
    // control that is present but gone or zero-sized is left out. Children are visited
    // depth-first, so the list follows layout order: a card with 去看看 above 查看打卡 yields [去看看,
    // 查看打卡].
    List<String> shown = new ArrayList<>();
    if (v instanceof TextView && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
        && Arrays.asList("打卡", "登录", "扫码打卡", "去看看", "已打卡", "查看打卡").contains(((TextView) v).getText().toString())) shown.add(((TextView) v).getText().toString());
    // The instanceof check comes first in the loop condition, so for a leaf view the loop never
    // runs and the cast is never reached.
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) shown.addAll(controls(((ViewGroup) v).getChildAt(i)));
    return shown;
  }

  /**
   * The fixed 480x800 dp screen gives the card's views measured sizes, and controls needs those
   * sizes to count a control.
   */
  @Test
  @Config(qualifiers = "w480dp-h800dp")
  public void spotCardShowsOnlyTheControlsOfItsState() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    View card = spotCard(host, "s4", "西湖断桥");
    assertEquals(Arrays.asList("打卡"), controls(card)); // a normal spot, signed out
    tap(find(card, "打卡"));
    // Signed out, 打卡 starts LoginProxyActivity instead of the editor.
    assertEquals(LoginProxyActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    // Spot s5 is the QR spot checked below, and signed out it shows only 登录. A fresh host is used
    // so its card is separate from the s4 card.
    assertEquals(Arrays.asList("登录"), controls(spotCard(Robolectric.buildActivity(Activity.class).setup().get(), "s5", "良渚博物院")));

    login("13800000002");
    Activity signedIn = Robolectric.buildActivity(Activity.class).setup().get();
    View qr = spotCard(signedIn, "s5", "良渚博物院");
    assertEquals(Arrays.asList("扫码打卡"), controls(qr));
    View code = qr.findViewById(R.id.qrCodeIv);
    // The QR image and its hint must both be laid out with a size, not just be present in the
    // tree.
    assertTrue(code.isShown() && code.getWidth() > 0 && find(qr, "请向工作人员出示二维码").getHeight() > 0);
    XMPost scan = new XMPost().withType(6).withContent("良渚扫码"); // the staff's scan records the check-in on the server
    scan.setCheckinSpot(new CheckInSpot().withSpotId("s5"));
    // The one-slot array lets the subscribe lambda store the reply, because a lambda cannot assign
    // a local variable.
    XMPost[] scanned = new XMPost[1];
    // The server's reply carries the new post's id, which the detail intent must carry at the end.
    ApiClient.getInstance().getRetrofit().create(PostAPI.class).sendPost(scan).subscribe(p -> scanned[0] = p);
    settle(() -> controls(qr).contains("查看打卡")); // the card's poll, every 3 s
    // After the scan, the card replaces 扫码打卡 with 去看看 and 查看打卡, in that order.
    assertEquals(Arrays.asList("去看看", "查看打卡"), controls(qr));
    tap(find(qr, "查看打卡"));
    Intent detail = shadowOf(signedIn).getNextStartedActivity();
    assertEquals(CheckInDetailActivity.class.getName(), detail.getComponent().getClassName());
    // The detail screen receives only the post id, under CheckInDetailActivity:checkInPostId.
    assertEquals((int) scanned[0].getId(), detail.getIntExtra("CheckInDetailActivity:checkInPostId", 0));
  }
}
