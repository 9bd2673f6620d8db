/*
 * Exercises post screens against the backend. Each test logs in, builds a screen from an explicit
 * intent and acts on its views. It then checks both the screen and, through a PostAPI built by
 * api(), what the server now holds. The tests cover a post owner deleting a comment, a like sent
 * from a feed card, a comment sent from the detail screen, and a twelve-picture post whose card
 * shows nine tiles, the last of which opens the picture viewer.
 */
package com.zalletia.letsgo.activities;

import static com.zalletia.letsgo.Screens.await;
import static com.zalletia.letsgo.Screens.find;
import static com.zalletia.letsgo.Screens.settle;
import static com.zalletia.letsgo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.service.ApiClient;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.Screens;
import com.zalletia.letsgo.network.post.PostAPI;
import android.widget.ImageView;
import backend.Backend;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.views.fragment.image.ViewPagerDialogFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntPredicate;
import java.util.stream.IntStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Post detail with its comment box (job 24), the comment list (job 28), a post card's like (job 29) and its nine-picture row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class PostScreensTest extends Screens {
  /**
   * Builds a new PostAPI proxy from the shared Retrofit on each call; blockingFirst on its calls
   * reads the server directly, apart from any screen.
   */
  private static PostAPI api() {
    return ApiClient.getInstance().getRetrofit().create(PostAPI.class);
  }

  @Test
  public void postOwnerDeletesACommentFromTheList() throws Exception {
    Screens.login("13800000002"); // 小鹿 wrote post 1
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
        .putExtra(CommentListActivity.INTENT_POST, api().getPostById(1).blockingFirst());
    View root = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get().getWindow().getDecorView();
    settle(() -> find(root, "阿杰: 求位置！") != null);
    // The long click on the comment's row opens its action dialog, and the delete entry is looked
    // up in that latest dialog.
    rowOf(find(root, "阿杰: 求位置！")).findViewById(R.id.post_comment_ll).performLongClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.post_deletes).performClick();
    root.findViewById(R.id.ok_btn).performClick(); // the confirm dialog is laid over the screen (DialogPlus)
    settle(() -> find(root, "阿杰: 求位置！") == null);
    assertNull(find(root, "阿杰: 求位置！"));
    // The row leaving the screen is not enough: the server's comments for post 1 must no longer
    // hold the text either.
    assertFalse(api().getComments(1, 1, 0).blockingFirst().stream().anyMatch(c -> "求位置！".equals(c.getContent())));
  }

  @Test
  public void likingAPostCardLikesThePost() throws Exception {
    Screens.login("13800000003");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostsInFeedActivity.class).putExtra("PostsInFeedActivity:feed_id", 4);
    View root = Robolectric.buildActivity(PostsInFeedActivity.class, intent).setup().get().getWindow().getDecorView();
    settle(() -> find(root, "带娃认植物的一天") != null);
    rowOf(find(root, "带娃认植物的一天")).findViewById(R.id.item_post_like_icon).performClick();
    // The like is sent asynchronously, so the server is polled until post 3 reads liked.
    settle(() -> api().getPostById(3).blockingFirst().getLiked());
    assertTrue(api().getPostById(3).blockingFirst().getLiked());
  }

  @Test
  public void postDetailShowsThePostAndTakesAComment() throws Exception {
    Screens.login("13800000004");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("BasePostDetailActivity:postId", 1);
    View root = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get().getWindow().getDecorView();
    // Waits for both the post and its existing comment, since either may still be missing when the
    // other appears.
    settle(() -> find(root, "光影展真的好出片") != null && find(root, "阿杰: 求位置！") != null);
    assertNotNull(find(root, "阿杰: 求位置！"));

    ((EditText) root.findViewById(R.id.post_detail_comment_edittext)).setText("周末约起");
    root.findViewById(R.id.post_send_btn).performClick();
    // Comments are listed as the author's name, a colon and the text; 13800000004 logs in as Momo,
    // so the sent comment shows under that name.
    settle(() -> find(root, "Momo: 周末约起") != null);
    assertNotNull("the sent comment is listed", find(root, "Momo: 周末约起"));
  }

  /** A post of twelve pictures fills the nine-picture row with its first nine; a tile opens the viewer on its own picture. */
  @Test
  public void aPostOfTwelvePicturesShowsItsFirstNineAndATileOpensTheViewerAtIt() throws Exception {
    Screens.login("13800000004");
    List<Cover> pics = new ArrayList<>();
    // Picture i (1 to 12) gets a path carrying i*16 as two hex digits followed by 0000; for
    // example 100000 for the first picture and c00000 for the twelfth.
    for (int i = 1; i <= 12; i++) pics.add(new Cover().withUrl(Backend.shared().url() + String.format("/img/%02x0000/300x300.png", i * 16)));
    XMPost post = new XMPost().withType(0).withTitle("十二张夜景").withPics(pics);
    post.setFeedId(3);
    // Sent straight through the API into feed 3, whose list is opened next.
    api().sendPost(post).blockingFirst();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostsInFeedActivity.class).putExtra("PostsInFeedActivity:feed_id", 3);
    PostsInFeedActivity list = Robolectric.buildActivity(PostsInFeedActivity.class, intent).setup().get();
    View row = rowOf(await(list.getWindow().getDecorView(), "十二张夜景"));
    ImageView[] tiles = Arrays.stream(new int[] {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4, R.id.image_5, R.id.image_6,
        R.id.image_7, R.id.image_8, R.id.image_9}).mapToObj(id -> (ImageView) row.findViewById(id)).toArray(ImageView[]::new);
    // Tile i (0 to 8) must read the opaque colour whose red byte is (i+1)*16, the value in picture
    // i+1's path. Tile 0 expects 0xff100000 and tile 8 expects 0xff900000, so a tile showing a
    // later picture or one out of order fails.
    IntPredicate showsItsPicture = i -> colourOf(tiles[i]) == (0xff000000 | (i + 1) * 16 << 16); // the first nine in order, each by its colour
    // Images load asynchronously, so this waits until all nine tiles show their own picture before
    // checking each one in turn.
    settle(() -> IntStream.range(0, 9).allMatch(showsItsPicture));
    for (int i = 0; i < 9; i++) {
      shown(tiles[i]);
      assertTrue(showsItsPicture.test(i));
    }
    // Tapping the ninth tile must open the viewer at the ninth URL of the list it was given.
    tap(tiles[8]);
    // The viewer is a dialog fragment added under the tag viewpager9.
    settle(() -> list.getSupportFragmentManager().findFragmentByTag("viewpager9") != null);
    ViewPagerDialogFragment viewer = (ViewPagerDialogFragment) list.getSupportFragmentManager().findFragmentByTag("viewpager9");
    assertEquals(pics.get(8).getUrl(), viewer.getArguments().getStringArrayList("ViewPagerDialogFragment:imageUrls").get(viewer.viewPager.getCurrentItem()));
  }
}
