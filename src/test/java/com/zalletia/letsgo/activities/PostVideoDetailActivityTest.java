/*
 * Opens PostVideoDetailActivity with the intent from its own buildIntent and waits for the post's
 * title; page then climbs from that title to the pager page holding the video player. The tests
 * check that the opened post's video plays once the player gets a surface. They check that a
 * comment sent from the comment sheet is listed by the server and by a reopened sheet. They also
 * check that the post's owner gets an edit intent carrying the post and can delete it after
 * confirming.
 */
package com.zalletia.letsgo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.EditText;
import app.service.ApiClient;
import backend.Backend;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.activities.deeplink.PostEditActivity;
import com.zalletia.letsgo.network.post.PostAPI;
import com.zalletia.letsgo.network.user.UserInfoAPI;
import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.custom.TextureVideoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The vertical video feed (job 26): the opened video post plays, its comment sheet lists and takes comments, its owner edits and deletes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class PostVideoDetailActivityTest extends Screens {
  private static PostVideoDetailActivity open(int postId, String title) throws Exception {
    PostVideoDetailActivity videos = Robolectric.buildActivity(PostVideoDetailActivity.class,
        PostVideoDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), postId)).setup().get();
    // Returns only once the title is on screen, so callers can look up its page straight away.
    assertNotNull(await(videos.getWindow().getDecorView(), title));
    return videos;
  }

  /** The pager page that shows the post titled title. */
  private static View page(View root, String title) {
    View page = find(root, title);
    while (page.findViewById(R.id.video_player_standard) == null) page = (View) page.getParent();
    return page;
  }

  @Test
  public void openedVideoPostIsShownAndPlaysItsVideo() throws Exception {
    // Robolectric's media player prepares only sources registered with it; this registers the
    // video's URL with a 15000 ms duration and no preparation delay.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Backend.shared().url() + "/uploads/sunset.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
    TextureVideoView player = page(open(5, "江边日落延时").getWindow().getDecorView(), "江边日落延时").findViewById(R.id.video_player_standard);
    player.onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 800); // the surface the screen hands the view
    // Playback starts asynchronously after the surface arrives, so the test waits for it.
    settle(player::isPlaying);
    assertTrue(player.isPlaying());
  }

  @Test
  public void commentSheetListsTheCommentsAndTakesANewOne() throws Exception {
    login("13800000002");
    PostAPI posts = ApiClient.getInstance().getRetrofit().create(PostAPI.class);
    View root = open(5, "江边日落延时").getWindow().getDecorView();
    // The comment area opens the sheet as a dialog, found afterwards through ShadowDialog.
    tap(page(root, "江边日落延时").findViewById(R.id.comment_area_ll));
    settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    ((EditText) sheet.findViewById(R.id.content_et)).setText("晚霞太美了");
    tap(sheet.findViewById(R.id.send_comment_btn));
    // Comments read as the author's name, a colon and the text; 13800000002 logs in as 小鹿.
    assertNotNull("the sent comment is listed", await(sheet, "小鹿: 晚霞太美了"));
    assertTrue(posts.getComments(5, 1, 0).blockingFirst().stream().anyMatch(c -> "晚霞太美了".equals(c.getContent())));

    // Closing and reopening builds the sheet again, so the comment must come back from the server
    // rather than from the old sheet.
    tap(sheet.findViewById(R.id.close_btn));
    tap(page(root, "江边日落延时").findViewById(R.id.comment_area_ll));
    settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    assertNotNull("a reopened sheet lists it", await(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "小鹿: 晚霞太美了"));
  }

  @Test
  public void ownerEditsAndDeletesTheVideoPostFromItsSheet() throws Exception {
    UserInfo me = login("13800000004"); // Momo sent video post 11
    PostVideoDetailActivity videos = open(11, "第一次认识蒲公英");
    View root = videos.getWindow().getDecorView();
    // The first 编辑 is on the page and opens the owner's menu dialog; the second is the entry of
    // that name inside the menu.
    tap(find(root, "编辑"));
    tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑"));
    Intent edit = shadowOf(videos).getNextStartedActivity();
    assertEquals(PostEditActivity.class.getName(), edit.getComponent().getClassName());
    PostDraft draft = edit.getParcelableExtra(PostEditActivity.INTENT_DRAFT);
    // The draft handed to the composer must be post 11 itself, not a new post.
    assertEquals(11, (int) draft.getPost().getId());

    settle(() -> true); // the button takes taps again once the looper has run
    tap(find(root, "编辑"));
    // The same menu, this time its 删除 entry, which asks for confirmation.
    tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
    settle(() -> root.findViewById(R.id.ok_btn) != null);
    tap(root.findViewById(R.id.ok_btn)); // the confirm dialog is laid over the screen (DialogPlus)
    UserInfoAPI users = ApiClient.getInstance().getRetrofit().create(UserInfoAPI.class);
    // Deletion finishes asynchronously, so the user's post list is polled until post 11 is gone.
    settle(() -> users.getPostsByUserId(me.getId(), 1, 0, "all").blockingFirst().stream().noneMatch(p -> p.getId() == 11));
    assertFalse(users.getPostsByUserId(me.getId(), 1, 0, "all").blockingFirst().stream().anyMatch(p -> p.getId() == 11));
  }
}
